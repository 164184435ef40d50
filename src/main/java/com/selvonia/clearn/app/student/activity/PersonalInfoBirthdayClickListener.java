/*
 * Forwards a click on its bound view to PersonalInfoActivity.onBirthdayClick; ButterKnife's
 * debouncing base keeps a rapid double tap from opening it twice.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoBirthdayClickListener extends DebouncingOnClickListener {
    private final PersonalInfoActivity$$ViewBinder binder;
    private final PersonalInfoActivity activity;

    PersonalInfoBirthdayClickListener(PersonalInfoActivity$$ViewBinder binder, PersonalInfoActivity target) {
        this.binder = binder;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onBirthdayClick();
    }
}
