/*
 * Debounced click listener that forwards a tap to LoginActivity.onRegisterTextViewClick; the
 * clicked view and the stored binder are not used.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListener extends DebouncingOnClickListener {

    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    RegisterClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {

        activity.onRegisterTextViewClick();
    }
}
