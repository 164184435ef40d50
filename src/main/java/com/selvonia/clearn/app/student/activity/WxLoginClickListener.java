/*
 * Debounced click listener that starts the Wx login flow through LoginActivity.onWxLogin; the
 * clicked view and the stored binder are not used.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WxLoginClickListener extends DebouncingOnClickListener {

    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    WxLoginClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {

        activity.onWxLogin();
    }
}
