/*
 * Binds the mobile input, captcha input and send-captcha button for BindMobileActivity after the
 * shared title-bar binding. Taps on the send and finish buttons go through debounced listeners to
 * the activity's handlers. The finish button is looked up only to attach its listener, so no field
 * holds it and unbind has nothing of it to clear.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

public class BindMobileActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.BindMobileActivity> extends com.selvonia.clearn.app.student.activity.BaseActivity$$ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
      super.bind(finder, target, source);

      View view;
      view = finder.findRequiredView(source, 2131558571, "field 'mMobileEditText'");
      target.mMobileEditText = finder.castView(view, 2131558571, "field 'mMobileEditText'");
      view = finder.findRequiredView(source, 2131558572, "field 'mCaptchaEditText'");
      target.mCaptchaEditText = finder.castView(view, 2131558572, "field 'mCaptchaEditText'");
      // The send button is both stored in a field and given a handler, which is why the message
      // names both.
      view = finder.findRequiredView(source, 2131558573, "field 'mSendverifyButton' and method 'onSendVierifyButtonClick'");
      target.mSendverifyButton = finder.castView(view, 2131558573, "field 'mSendverifyButton'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Unlike the other handlers, this one receives the clicked view p0.
          target.onSendVierifyButtonClick(p0);
        }
      });
      // The finish button is required in the layout even though no field holds it.
      view = finder.findRequiredView(source, 2131558574, "method 'onFinishButtonClick'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFinishButtonClick();
        }
      });
    }

    @Override public void unbind(T target) {
      super.unbind(target);

      target.mMobileEditText = null;
      target.mCaptchaEditText = null;
      target.mSendverifyButton = null;
    }
}
