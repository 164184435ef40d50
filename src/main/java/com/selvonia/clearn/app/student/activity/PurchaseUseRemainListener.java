/*
 * Passes each change of the bound toggle's checked state to PurchaseActivity.onUseRemainChanged.
 * As a plain checked-change listener, it applies no debouncing.
 */
package com.selvonia.clearn.app.student.activity;

import android.widget.CompoundButton;

class PurchaseUseRemainListener implements CompoundButton.OnCheckedChangeListener {
    private final PurchaseActivity$$ViewBinder binder;
    private final PurchaseActivity activity;

    PurchaseUseRemainListener(PurchaseActivity$$ViewBinder binder, PurchaseActivity target) {
        this.binder = binder;
        activity = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onUseRemainChanged(isChecked);
    }
}
