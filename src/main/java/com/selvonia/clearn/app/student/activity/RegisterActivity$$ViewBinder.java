/*
 * Looks up each required view of a RegisterActivity by id, casts it into the matching target
 * field, and attaches click listeners to the send-code and register buttons; unbind clears those
 * fields again. The superclass bind and unbind run first, so the base activity's views are handled
 * before these.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131558590, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, 2131558590, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, 2131558588, "field 'mPhoneNumberEditText'");
    target.mPhoneNumberEditText = finder.castView(view, 2131558588, "field 'mPhoneNumberEditText'");
    view = finder.findRequiredView(source, 2131558591, "field 'mCaptchaEditText'");
    target.mCaptchaEditText = finder.castView(view, 2131558591, "field 'mCaptchaEditText'");
    // The send-code button is both stored in a field and given a listener, so one lookup serves
    // both; the description string names both uses for the error raised if the view is absent.
    view = finder.findRequiredView(source, 2131558592, "field 'mSendverifyButton' and method 'onSendVierifyButtonClick'");
    target.mSendverifyButton = finder.castView(view, 2131558592, "field 'mSendverifyButton'");
    view.setOnClickListener(new RegisterSendVerifyClickListener(this, target));
    view = finder.findRequiredView(source, 2131558589, "field 'mPasswordLayout'");
    target.mPasswordLayout = finder.castView(view, 2131558589, "field 'mPasswordLayout'");
    // The register button only gets a listener and is kept in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, 2131558593, "method 'onRegisterButtonClick'");
    view.setOnClickListener(new RegisterSubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPasswordEditText = null;
    target.mPhoneNumberEditText = null;
    target.mCaptchaEditText = null;
    target.mSendverifyButton = null;
    target.mPasswordLayout = null;
  }
}
