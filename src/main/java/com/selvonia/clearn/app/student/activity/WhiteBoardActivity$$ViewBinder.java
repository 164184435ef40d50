/*
 * Binds WhiteBoardActivity's WebView and Chronometer fields and wires two click listeners. The
 * timer view calls onclick and the back view calls onBackButtonClick. unbind clears only the two
 * fields; the listeners stay on their views.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WhiteBoardActivity$$ViewBinder<T extends WhiteBoardActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558553, "field 'mWebView'");
    target.mWebView = finder.castView(view, 2131558553, "field 'mWebView'");
    // One lookup serves both the mTimeText field and the click target, since they are the same
    // view.
    view = finder.findRequiredView(source, 2131558555, "field 'mTimeText' and method 'onclick'");
    target.mTimeText = finder.castView(view, 2131558555, "field 'mTimeText'");
    view.setOnClickListener(new WhiteBoardClickListener(this, target));
    view = finder.findRequiredView(source, 2131558554, "method 'onBackButtonClick'");
    view.setOnClickListener(new WhiteBoardBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mTimeText = null;
  }
}
