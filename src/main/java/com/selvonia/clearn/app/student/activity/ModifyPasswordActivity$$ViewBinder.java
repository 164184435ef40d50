/*
 * Wires the password-change screen's views into its activity after the base binder has run. Each
 * of four text fields and the captcha view is looked up by id, cast to the field's declared type
 * and stored on the target. A tap on the captcha view is routed to the activity's redraw handler.
 * unbind clears those same fields after the base unbind, so it only makes sense after bind.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.clearn.app.student.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the bindings it declares are in place before this screen's own
    // fields are set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error carrying this description if the layout lacks the id,
    // so every bound view must exist in the layout.
    view = finder.findRequiredView(source, R.id.oldpassword_edit, "field 'mOldpasswordEditText'");
    target.mOldpasswordEditText = finder.castView(view, R.id.oldpassword_edit, "field 'mOldpasswordEditText'");
    view = finder.findRequiredView(source, R.id.newpassword_edit, "field 'mNewpasswordEditText'");
    target.mNewpasswordEditText = finder.castView(view, R.id.newpassword_edit, "field 'mNewpasswordEditText'");
    view = finder.findRequiredView(source, R.id.newpasswordagain_edit, "field 'mNewpasswordagainEditText'");
    target.mNewpasswordagainEditText = finder.castView(view, R.id.newpasswordagain_edit, "field 'mNewpasswordagainEditText'");
    view = finder.findRequiredView(source, R.id.captcha_edit, "field 'mCaptchaEditText'");
    target.mCaptchaEditText = finder.castView(view, R.id.captcha_edit, "field 'mCaptchaEditText'");
    view = finder.findRequiredView(source, R.id.captcha_view, "field 'mCaptchaView' and method 'onCapthcaViewClick'");
    target.mCaptchaView = finder.castView(view, R.id.captcha_view, "field 'mCaptchaView'");
    // The debouncing listener collapses rapid repeated taps into a single redraw call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCapthcaViewClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mOldpasswordEditText = null;
    target.mNewpasswordEditText = null;
    target.mNewpasswordagainEditText = null;
    target.mCaptchaEditText = null;
    target.mCaptchaView = null;
  }
}
