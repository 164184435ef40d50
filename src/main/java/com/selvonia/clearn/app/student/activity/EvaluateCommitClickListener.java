/*
 * Passes a debounced click on the commit button, along with the view, to the evaluate activity's
 * onCommitButtonClick. The ButterKnife base class lets one click through and drops others until
 * that click has been handled.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EvaluateCommitClickListener extends DebouncingOnClickListener
{

    final DiagnosisEvaluateActivity$$ViewBinder binder;
    final DiagnosisEvaluateActivity activity;

    @Override
    public void doClick(View view)
    {
        activity.onCommitButtonClick(view);
    }

    EvaluateCommitClickListener(DiagnosisEvaluateActivity$$ViewBinder diagnosisevaluateactivity$$viewbinder, DiagnosisEvaluateActivity diagnosisevaluateactivity)
    {
        super();
        binder = diagnosisevaluateactivity$$viewbinder;
        activity = diagnosisevaluateactivity;
    }
}
