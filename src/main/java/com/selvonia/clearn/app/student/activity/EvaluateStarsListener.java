/*
 * Stores each new rating from the custom RatingBar as the overall stars of evaluateInfo. The field
 * is read fresh on every call, so a replaced object is the one updated.
 */
package com.selvonia.clearn.app.student.activity;

class EvaluateStarsListener
    implements com.selvonia.clearn.app.student.view.RatingBar.OnRatingChangeListener
{

    final DiagnosisEvaluateActivity activity;

    EvaluateStarsListener(DiagnosisEvaluateActivity diagnosisevaluateactivity)
    {
        super();
        activity = diagnosisevaluateactivity;
    }

    @Override
    public void onRatingChange(int i)
    {
        activity.evaluateInfo.setStars(i);
    }
}
