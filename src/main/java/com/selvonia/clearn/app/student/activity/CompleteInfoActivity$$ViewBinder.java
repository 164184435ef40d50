/*
 * Wires the views of CompleteInfoActivity's layout to its fields and click handlers after the base
 * binder has bound its own, and clears those fields again on unbind. The grade text and its label
 * both route clicks to onGradeClick, and the save view routes clicks to onSaveButtonClick.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.selvonia.clearn.app.student.R;

public class CompleteInfoActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.CompleteInfoActivity> extends com.selvonia.clearn.app.student.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout; the string names the field or
    // method for that failure message.
    view = finder.findRequiredView(source, R.id.real_name, "field 'mRealNameEditText'");
    target.mRealNameEditText = finder.castView(view, R.id.real_name, "field 'mRealNameEditText'");
    view = finder.findRequiredView(source, R.id.grade, "field 'mGradeTextView' and method 'onGradeClick'");
    target.mGradeTextView = finder.castView(view, R.id.grade, "field 'mGradeTextView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGradeClick();
        }
      });
    // The label has no field of its own; it only gets a second listener calling the same grade
    // handler, so tapping either the text or its label opens the picker.
    view = finder.findRequiredView(source, R.id.grade_label, "method 'onGradeClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGradeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.save, "method 'onSaveButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSaveButtonClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the two stored view fields are nulled here; the listeners set in bind stay on the views
    // themselves.
    target.mRealNameEditText = null;
    target.mGradeTextView = null;
  }
}
