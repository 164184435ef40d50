/*
 * Binds the feedback text field of a SuggestionActivity by id and attaches the commit listener to
 * the commit button, which is kept in no field; unbind clears only the text field after the
 * superclass releases its own views.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131558665, "field 'mContentEditText'");
    target.mContentEditText = finder.castView(view, 2131558665, "field 'mContentEditText'");
    view = finder.findRequiredView(source, 2131558666, "method 'onCommitButtonClick'");
    view.setOnClickListener(new SuggestionCommitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContentEditText = null;
  }
}
