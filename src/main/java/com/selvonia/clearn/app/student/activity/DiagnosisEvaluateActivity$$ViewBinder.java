/*
 * Finds the rating bars, comment field and commit button of a DiagnosisEvaluateActivity layout by
 * id, casts each to its target field's type, and clears the same fields in unbind. The parent
 * binder runs first in both directions, and every view is required, so a missing id fails binding
 * with a message naming the field. Only the commit button gets a click listener, which is built
 * from this binder and the target.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.clearn.app.student.R;

public class DiagnosisEvaluateActivity$$ViewBinder<T extends DiagnosisEvaluateActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mStarsRatingBar = finder.castView(finder.findRequiredView(source, R.id.diagnosis_evaluate_stars, "field 'mStarsRatingBar'"), R.id.diagnosis_evaluate_stars, "field 'mStarsRatingBar'");
        target.mContentEditText = finder.castView(finder.findRequiredView(source, R.id.diagnosis_evaluate_content, "field 'mContentEditText'"), R.id.diagnosis_evaluate_content, "field 'mContentEditText'");
        target.mStars1RatingBar = finder.castView(finder.findRequiredView(source, R.id.diagnosis_evaluate_stars1, "field 'mStars1RatingBar'"), R.id.diagnosis_evaluate_stars1, "field 'mStars1RatingBar'");
        target.mStars2RatingBar = finder.castView(finder.findRequiredView(source, R.id.diagnosis_evaluate_stars2, "field 'mStars2RatingBar'"), R.id.diagnosis_evaluate_stars2, "field 'mStars2RatingBar'");
        target.mStars3RatingBar = finder.castView(finder.findRequiredView(source, R.id.diagnosis_evaluate_stars3, "field 'mStars3RatingBar'"), R.id.diagnosis_evaluate_stars3, "field 'mStars3RatingBar'");
        View view;
        // The commit view is kept in a local so the same instance both fills mCommitButton and
        // receives the listener.
        view = finder.findRequiredView(source, R.id.diagnosis_evaluate_commit, "field 'mCommitButton' and method 'onCommitButtonClick'");
        target.mCommitButton = finder.castView(view, R.id.diagnosis_evaluate_commit, "field 'mCommitButton'");
        view.setOnClickListener(new EvaluateCommitClickListener(this, target));
    }

    /**
     * Clears all six fields that bind set, after the parent's unbind.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mStarsRatingBar = null;
        target.mContentEditText = null;
        target.mStars1RatingBar = null;
        target.mStars2RatingBar = null;
        target.mStars3RatingBar = null;
        target.mCommitButton = null;
    }
}
