/*
 * Forwards a click on the register button, with its view, to
 * RegisterActivity.onRegisterButtonClick, through ButterKnife's debouncing base, so a quick double
 * tap submits once.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterSubmitClickListener extends DebouncingOnClickListener {
    private final RegisterActivity$$ViewBinder binder;
    private final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity target) {
        this.binder = binder;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onRegisterButtonClick(view);
    }
}
