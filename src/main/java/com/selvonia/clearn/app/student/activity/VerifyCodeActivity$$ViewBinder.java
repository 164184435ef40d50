/*
 * Binds the invite-code field of a VerifyCodeActivity by id and attaches the next-button listener,
 * keeping the button in no field; unbind clears the one bound field after the superclass releases
 * its own views.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class VerifyCodeActivity$$ViewBinder<T extends VerifyCodeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131558594, "field 'mVerifyCodeEditText'");
    target.mVerifyCodeEditText = finder.castView(view, 2131558594, "field 'mVerifyCodeEditText'");
    view = finder.findRequiredView(source, 2131558595, "method 'onNextButtonClick'");
    view.setOnClickListener(new VerifyCodeNextClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mVerifyCodeEditText = null;
  }
}
