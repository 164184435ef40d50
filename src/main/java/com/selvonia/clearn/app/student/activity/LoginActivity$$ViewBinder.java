/*
 * Wires LoginActivity's views for ButterKnife: bind looks up each required view by resource ID in
 * the source, stores the two text fields on the target, and attaches a separate click listener
 * object to each of six clickable views, each built from this binder and the target. unbind clears
 * only the two field references; the listeners stay on their views.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the view, so a
    // layout missing any of these IDs breaks binding at startup.
    view = finder.findRequiredView(source, 2131558564, "field 'mUsernameEditText'");
    target.mUsernameEditText = finder.castView(view, 2131558564, "field 'mUsernameEditText'");
    view = finder.findRequiredView(source, 2131558565, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, 2131558565, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, 2131558566, "method 'onLoginButtonClick'");
    view.setOnClickListener(new LoginClickListener(this, target));
    view = finder.findRequiredView(source, 2131558567, "method 'onRegisterTextViewClick'");
    view.setOnClickListener(new RegisterClickListener(this, target));
    view = finder.findRequiredView(source, 2131558569, "method 'onQQLogin'");
    view.setOnClickListener(new QqLoginClickListener(this, target));
    view = finder.findRequiredView(source, 2131558570, "method 'onWxLogin'");
    view.setOnClickListener(new WxLoginClickListener(this, target));
    view = finder.findRequiredView(source, 2131558568, "method 'onForgetPwdTextViewClick'");
    view.setOnClickListener(new ForgetPwdClickListener(this, target));
    view = finder.findRequiredView(source, 2131558563, "method 'onLogoButtonClick'");
    view.setOnClickListener(new LogoClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
  }
}
