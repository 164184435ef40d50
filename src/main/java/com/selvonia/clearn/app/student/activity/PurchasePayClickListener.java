/*
 * Forwards a click on its bound view to PurchaseActivity.onPurchaseButtonClick; ButterKnife's
 * debouncing base keeps a quick double tap from firing twice.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PurchasePayClickListener extends DebouncingOnClickListener {
    private final PurchaseActivity$$ViewBinder binder;
    private final PurchaseActivity activity;

    PurchasePayClickListener(PurchaseActivity$$ViewBinder binder, PurchaseActivity target) {
        this.binder = binder;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onPurchaseButtonClick();
    }
}
