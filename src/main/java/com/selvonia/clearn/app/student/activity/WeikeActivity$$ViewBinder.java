/*
 * Finds the required WebView and assigns it to WeikeActivity.mWebView, failing with the quoted
 * field description if the view is missing. unbind sets the field back to null.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WeikeActivity$$ViewBinder<T extends WeikeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558694, "field 'mWebView'");
    target.mWebView = finder.castView(view, 2131558694, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
