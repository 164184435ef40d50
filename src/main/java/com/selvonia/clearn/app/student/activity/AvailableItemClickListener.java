/*
 * Debounced click listener that forwards a tap to MyCardPackActivity.onAvailableItemClick; neither
 * the clicked view nor the stored binder is read.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AvailableItemClickListener extends DebouncingOnClickListener {

    final MyCardPackActivity$$ViewBinder binder;
    final MyCardPackActivity activity;

    AvailableItemClickListener(MyCardPackActivity$$ViewBinder binder, MyCardPackActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {

        activity.onAvailableItemClick();
    }
}
