/*
 * Sends a debounced click on the phone view to the add activity's onPhoneClick. The ButterKnife
 * base class drops further clicks until the main thread has handled the current one.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneClickListener extends DebouncingOnClickListener
{

    final DiagnosisAddActivity$$ViewBinder binder;
    final DiagnosisAddActivity activity;

    @Override
    public void doClick(View view)
    {
        activity.onPhoneClick();
    }

    PhoneClickListener(DiagnosisAddActivity$$ViewBinder diagnosisaddactivity$$viewbinder, DiagnosisAddActivity diagnosisaddactivity)
    {
        super();
        binder = diagnosisaddactivity$$viewbinder;
        activity = diagnosisaddactivity;
    }
}
