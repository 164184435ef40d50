/*
 * Debounced click listener that forwards a tap to MyCardPackActivity.onBuyButtonClick; it ignores
 * the clicked view and never reads the stored binder.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyClickListener extends DebouncingOnClickListener {

    final MyCardPackActivity$$ViewBinder binder;
    final MyCardPackActivity activity;

    BuyClickListener(MyCardPackActivity$$ViewBinder binder, MyCardPackActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {

        activity.onBuyButtonClick();
    }
}
