/*
 * Forwards a click on its bound view to PersonalInfoActivity.onLoginOutButtonClick, through
 * ButterKnife's debouncing base, so a rapid repeat tap is not acted on twice.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoLogoutClickListener extends DebouncingOnClickListener {
    private final PersonalInfoActivity$$ViewBinder binder;
    private final PersonalInfoActivity activity;

    PersonalInfoLogoutClickListener(PersonalInfoActivity$$ViewBinder binder, PersonalInfoActivity target) {
        this.binder = binder;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onLoginOutButtonClick();
    }
}
