/*
 * Binds the balance screen after the base binder. The balance text and progress bar are found by
 * id, cast and stored on the activity. The recharge button gets a debouncing listener that calls
 * onRechargeButtonClick with the tapped view. unbind nulls only the two stored fields, since the
 * button is not kept as a field.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.clearn.app.student.R;

public class MyRemainsActivity$$ViewBinder<T extends MyRemainsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.remains_textview, "field 'mRemainsTextView'");
    target.mRemainsTextView = finder.castView(view, R.id.remains_textview, "field 'mRemainsTextView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.recharge_button, "method 'onRechargeButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRechargeButtonClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRemainsTextView = null;
    target.mProgressBar = null;
  }
}
