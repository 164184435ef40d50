/*
 * Fills PractiseActivity's web view and progress bar fields after the BaseActivity binder runs.
 * unbind sets both back to null.
 */
package com.selvonia.clearn.app.student.activity;

import butterknife.ButterKnife.Finder;

public class PractiseActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.PractiseActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        target.mWebView = finder.castView(finder.findRequiredView(source, 2131558686, "field 'mWebView'"), 2131558686, "field 'mWebView'");
        target.mProgressBar = finder.castView(finder.findRequiredView(source, 2131558794, "field 'mProgressBar'"), 2131558794, "field 'mProgressBar'");
      }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
