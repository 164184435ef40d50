/*
 * Debounced click listener that forwards a tap, with the clicked view, to
 * ModifyPasswordActivity.onCapthcaViewClick; the stored binder is not used.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordCaptchaClickListener extends DebouncingOnClickListener {

    final ModifyPasswordActivity$$ViewBinder binder;
    final ModifyPasswordActivity activity;

    ModifyPasswordCaptchaClickListener(ModifyPasswordActivity$$ViewBinder binder, ModifyPasswordActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {

        activity.onCapthcaViewClick(view);
    }
}
