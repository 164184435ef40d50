/*
 * Debounced click listener that forwards a tap, with the clicked view, to
 * InventClassmatesActivity.onCapthcaViewClick; the stored binder is not used.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InventCaptchaClickListener extends DebouncingOnClickListener {

    final InventClassmatesActivity$$ViewBinder binder;
    final InventClassmatesActivity activity;

    InventCaptchaClickListener(InventClassmatesActivity$$ViewBinder binder, InventClassmatesActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {

        activity.onCapthcaViewClick(view);
    }
}
