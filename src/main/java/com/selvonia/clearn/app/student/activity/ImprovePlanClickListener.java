/*
 * Sends a debounced click, along with the clicked view, to the details activity's
 * onImprovePlanButtonClick. The ButterKnife base class drops further clicks until the main thread
 * has handled the current one.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImprovePlanClickListener extends DebouncingOnClickListener
{

    final DiagnosisDetailsActivity$$ViewBinder binder;
    final DiagnosisDetailsActivity activity;

    @Override
    public void doClick(View view)
    {
        activity.onImprovePlanButtonClick(view);
    }

    ImprovePlanClickListener(DiagnosisDetailsActivity$$ViewBinder diagnosisdetailsactivity$$viewbinder, DiagnosisDetailsActivity diagnosisdetailsactivity)
    {
        super();
        binder = diagnosisdetailsactivity$$viewbinder;
        activity = diagnosisdetailsactivity;
    }
}
