/*
 * Forwards the back control's click to BaseActivity.onBack, through ButterKnife's debouncing base,
 * which drops a rapid repeat tap.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseBackClickListener extends DebouncingOnClickListener {
    private final BaseActivity$$ViewBinder binder;
    private final BaseActivity activity;

    BaseBackClickListener(BaseActivity$$ViewBinder binder, BaseActivity target) {
        this.binder = binder;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onBack();
    }
}
