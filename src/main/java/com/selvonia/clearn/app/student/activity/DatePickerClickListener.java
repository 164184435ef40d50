/*
 * Passes a debounced click, along with the clicked view, to the add activity's onDatePickerClick.
 * The ButterKnife base class swallows repeat clicks that arrive before the first one has been
 * processed.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatePickerClickListener extends DebouncingOnClickListener
{

    final DiagnosisAddActivity$$ViewBinder binder;
    final DiagnosisAddActivity activity;

    @Override
    public void doClick(View view)
    {
        activity.onDatePickerClick(view);
    }

    DatePickerClickListener(DiagnosisAddActivity$$ViewBinder diagnosisaddactivity$$viewbinder, DiagnosisAddActivity diagnosisaddactivity)
    {
        super();
        binder = diagnosisaddactivity$$viewbinder;
        activity = diagnosisaddactivity;
    }
}
