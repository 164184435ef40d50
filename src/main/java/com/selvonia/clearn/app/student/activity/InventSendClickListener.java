/*
 * Debounced click listener that forwards a tap to InventClassmatesActivity.onSendButtonClick
 * without passing the view; the stored binder is not used.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InventSendClickListener extends DebouncingOnClickListener {

    final InventClassmatesActivity$$ViewBinder binder;
    final InventClassmatesActivity activity;

    InventSendClickListener(InventClassmatesActivity$$ViewBinder binder, InventClassmatesActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {

        activity.onSendButtonClick();
    }
}
