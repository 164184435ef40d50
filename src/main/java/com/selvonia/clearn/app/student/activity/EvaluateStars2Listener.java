/*
 * Stores each new rating from the custom RatingBar as stars2 of evaluateInfo. The field is read
 * fresh on every call, so a replaced object is the one updated.
 */
package com.selvonia.clearn.app.student.activity;

class EvaluateStars2Listener
    implements com.selvonia.clearn.app.student.view.RatingBar.OnRatingChangeListener
{

    final DiagnosisEvaluateActivity activity;

    EvaluateStars2Listener(DiagnosisEvaluateActivity diagnosisevaluateactivity)
    {
        super();
        activity = diagnosisevaluateactivity;
    }

    @Override
    public void onRatingChange(int i)
    {
        activity.evaluateInfo.setStars2(i);
    }
}
