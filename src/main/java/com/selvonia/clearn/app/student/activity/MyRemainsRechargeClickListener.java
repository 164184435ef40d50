/*
 * Sends a click on the recharge button, with the clicked view, to
 * MyRemainsActivity.onRechargeButtonClick; ButterKnife's debouncing base drops a rapid repeat tap.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyRemainsRechargeClickListener extends DebouncingOnClickListener {
    private final MyRemainsActivity$$ViewBinder binder;
    private final MyRemainsActivity activity;

    MyRemainsRechargeClickListener(MyRemainsActivity$$ViewBinder binder, MyRemainsActivity target) {
        this.binder = binder;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onRechargeButtonClick(view);
    }
}
