/*
 * Stores each new rating from the custom RatingBar as stars3 of evaluateInfo. The field is read
 * fresh on every call, so a replaced object is the one updated.
 */
package com.selvonia.clearn.app.student.activity;

class EvaluateStars3Listener
    implements com.selvonia.clearn.app.student.view.RatingBar.OnRatingChangeListener
{

    final DiagnosisEvaluateActivity activity;

    EvaluateStars3Listener(DiagnosisEvaluateActivity diagnosisevaluateactivity)
    {
        super();
        activity = diagnosisevaluateactivity;
    }

    @Override
    public void onRatingChange(int i)
    {
        activity.evaluateInfo.setStars3(i);
    }
}
