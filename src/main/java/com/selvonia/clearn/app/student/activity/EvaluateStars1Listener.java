/*
 * Stores each new rating from the custom RatingBar as stars1 of evaluateInfo. The activity's field
 * is read on every call, so a replaced evaluateInfo is the one updated.
 */
package com.selvonia.clearn.app.student.activity;

class EvaluateStars1Listener
    implements com.selvonia.clearn.app.student.view.RatingBar.OnRatingChangeListener
{

    final DiagnosisEvaluateActivity activity;

    EvaluateStars1Listener(DiagnosisEvaluateActivity diagnosisevaluateactivity)
    {
        super();
        activity = diagnosisevaluateactivity;
    }

    @Override
    public void onRatingChange(int i)
    {
        activity.evaluateInfo.setStars1(i);
    }
}
