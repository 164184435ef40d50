/*
 * Wires a DiagnosisAddActivity's views once its layout exists. bind looks up each required view by
 * id, casts it into the target's matching field and attaches debounced click listeners that
 * forward to the activity's handlers; unbind clears the same fields. Both methods first delegate
 * to the parent binder, so inherited bindings are handled in the same pass. The card text view
 * both fills a field and forwards clicks, while the course, date picker and phone ids only get
 * listeners and are held by no field.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.selvonia.clearn.app.student.R;

public class DiagnosisAddActivity$$ViewBinder<T extends DiagnosisAddActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // The parent binder runs first, so its bindings are in place before this subclass adds its
    // own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mDetailsEditText, "field 'mDetailsEditText'");
    target.mDetailsEditText = finder.castView(view, R.id.mDetailsEditText, "field 'mDetailsEditText'");
    // The description names both the field and the handler, so a failed lookup's error message
    // covers both uses of this id.
    view = finder.findRequiredView(source, R.id.mCardTextView, "field 'mCardTextView' and method 'onCardNameClick'");
    target.mCardTextView = finder.castView(view, R.id.mCardTextView, "field 'mCardTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardNameClick();
      }
    });
    target.mAddImage = finder.castView(finder.findRequiredView(source, R.id.mAddImage, "field 'mAddImage'"), R.id.mAddImage, "field 'mAddImage'");
    target.mExpecttimeTextView = finder.castView(finder.findRequiredView(source, R.id.mExpecttimeTextView, "field 'mExpecttimeTextView'"), R.id.mExpecttimeTextView, "field 'mExpecttimeTextView'");
    target.mPhoneTextView = finder.castView(finder.findRequiredView(source, R.id.mPhoneTextView, "field 'mPhoneTextView'"), R.id.mPhoneTextView, "field 'mPhoneTextView'");
    target.mImageGridView = finder.castView(finder.findRequiredView(source, R.id.mImageGridView, "field 'mImageGridView'"), R.id.mImageGridView, "field 'mImageGridView'");
    target.mTitleEditText = finder.castView(finder.findRequiredView(source, R.id.mTitleEditText, "field 'mTitleEditText'"), R.id.mTitleEditText, "field 'mTitleEditText'");
    target.mCourseTextView = finder.castView(finder.findRequiredView(source, R.id.mCourseTextView, "field 'mCourseTextView'"), R.id.mCourseTextView, "field 'mCourseTextView'");
    // Stored as a plain View with no cast, which matches the declared field type; refreshCardView
    // only changes its visibility.
    target.mCardNameArrow = finder.findRequiredView(source, R.id.mCardNameArrow, "field 'mCardNameArrow'");
    view = finder.findRequiredView(source, R.id.mCourseContainer, "method 'onCourseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseClick();
      }
    });
    // Unlike the other handlers, onDatePickerClick receives the clicked view.
    view = finder.findRequiredView(source, R.id.mPickerTextView, "method 'onDatePickerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePickerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mPhoneContainer, "method 'onPhoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind are not removed.
    super.unbind(target);

    target.mDetailsEditText = null;
    target.mCardTextView = null;
    target.mAddImage = null;
    target.mExpecttimeTextView = null;
    target.mPhoneTextView = null;
    target.mImageGridView = null;
    target.mTitleEditText = null;
    target.mCourseTextView = null;
    target.mCardNameArrow = null;
  }
}
