/*
 * Looks up each view of a DiagnosisDetailsActivity layout by resource id, casts it to the type of
 * the matching field and stores it in the target, and unbind clears those fields again. In both
 * directions the parent BaseActivity$$ViewBinder runs first, so the base views are handled before
 * this activity's own. Every lookup is required, so an id missing from the layout stops binding
 * with an error whose text names the field. Besides plain fields, the plan button also gets a
 * click listener, and four step-time labels are gathered into a single list.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.clearn.app.student.R;

public class DiagnosisDetailsActivity$$ViewBinder<T extends DiagnosisDetailsActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Each view found by findRequiredView passes through castView, which converts it to the
     * declared type of the field it fills; the description string is only used to name the field
     * if the lookup or the cast fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mDiagnosisDetailStep = finder.castView(finder.findRequiredView(source, R.id.diagnosis_step_view, "field 'mDiagnosisDetailStep'"), R.id.diagnosis_step_view, "field 'mDiagnosisDetailStep'");
        target.mIdTextView = finder.castView(finder.findRequiredView(source, R.id.diagnosis_id_value, "field 'mIdTextView'"), R.id.diagnosis_id_value, "field 'mIdTextView'");
        target.mStatusTextView = finder.castView(finder.findRequiredView(source, R.id.diagnosis_status_value, "field 'mStatusTextView'"), R.id.diagnosis_status_value, "field 'mStatusTextView'");
        target.mSuggestionTextView = finder.castView(finder.findRequiredView(source, R.id.diagnosis_suggest_value, "field 'mSuggestionTextView'"), R.id.diagnosis_suggest_value, "field 'mSuggestionTextView'");
        target.mNameTextView = finder.castView(finder.findRequiredView(source, R.id.diagnosis_name_value, "field 'mNameTextView'"), R.id.diagnosis_name_value, "field 'mNameTextView'");
        target.mContactTextView = finder.castView(finder.findRequiredView(source, R.id.diagnosis_contact_value, "field 'mContactTextView'"), R.id.diagnosis_contact_value, "field 'mContactTextView'");
        target.mDateTextView = finder.castView(finder.findRequiredView(source, R.id.diagnosis_datetime_value, "field 'mDateTextView'"), R.id.diagnosis_datetime_value, "field 'mDateTextView'");
        target.mDemandDetailTextView = finder.castView(finder.findRequiredView(source, R.id.diagnosis_demand_value, "field 'mDemandDetailTextView'"), R.id.diagnosis_demand_value, "field 'mDemandDetailTextView'");
        target.mHeadImageView = finder.castView(finder.findRequiredView(source, R.id.diagnosis_teacher_head_image, "field 'mHeadImageView'"), R.id.diagnosis_teacher_head_image, "field 'mHeadImageView'");
        target.mTeacherNameTextView = finder.castView(finder.findRequiredView(source, R.id.teacher_info_name, "field 'mTeacherNameTextView'"), R.id.teacher_info_name, "field 'mTeacherNameTextView'");
        target.mTeacherDomainTextView = finder.castView(finder.findRequiredView(source, R.id.teacher_subject, "field 'mTeacherDomainTextView'"), R.id.teacher_subject, "field 'mTeacherDomainTextView'");
        target.mTeacherLocationTextView = finder.castView(finder.findRequiredView(source, R.id.teacher_info_location, "field 'mTeacherLocationTextView'"), R.id.teacher_info_location, "field 'mTeacherLocationTextView'");
        target.mTeacherLayout = finder.castView(finder.findRequiredView(source, R.id.diagnosis_teacher, "field 'mTeacherLayout'"), R.id.diagnosis_teacher, "field 'mTeacherLayout'");
        View view;
        // The plan button is held in a local because the same view instance both fills mPlanButton
        // and receives the click listener; its description names the field and
        // onImprovePlanButtonClick together.
        view = finder.findRequiredView(source, R.id.diagnosis_plan, "field 'mPlanButton' and method 'onImprovePlanButtonClick'");
        target.mPlanButton = finder.castView(view, R.id.diagnosis_plan, "field 'mPlanButton'");
        // This is the only view in this binder that gets a listener, and the listener is handed
        // both this binder and the target activity.
        view.setOnClickListener(new ImprovePlanClickListener(this, target));
        target.mImageView = finder.castView(finder.findRequiredView(source, R.id.diagnosis_details_layout_show_img_cover, "field 'mImageView'"), R.id.diagnosis_details_layout_show_img_cover, "field 'mImageView'");
        target.mStepTextLayout = finder.castView(finder.findRequiredView(source, R.id.diagnosis_details_step_text, "field 'mStepTextLayout'"), R.id.diagnosis_details_step_text, "field 'mStepTextLayout'");
        target.mPhotoGridView = finder.castView(finder.findRequiredView(source, R.id.diagnosis_photo_upload_gridView, "field 'mPhotoGridView'"), R.id.diagnosis_photo_upload_gridView, "field 'mPhotoGridView'");
        target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'");
        // The list keeps the order done_time, in_progress_time, buy_time, create_time, and the
        // activity reads it by index 0 to 3 in fillOrderInfo and showStep, so reordering these ids
        // changes which label receives which time and which labels a step reveals.
        target.mTextViewList = finder.listOf(finder.findRequiredView(source, R.id.done_time, "field 'mTextViewList'"), finder.findRequiredView(source, R.id.in_progress_time, "field 'mTextViewList'"), finder.findRequiredView(source, R.id.buy_time, "field 'mTextViewList'"), finder.findRequiredView(source, R.id.create_time, "field 'mTextViewList'"));
    }

    /**
     * Clears all nineteen fields that bind set, after the parent's own unbind, so the activity no
     * longer references these views; the listener set on the plan button is left on the view.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mDiagnosisDetailStep = null;
        target.mIdTextView = null;
        target.mStatusTextView = null;
        target.mSuggestionTextView = null;
        target.mNameTextView = null;
        target.mContactTextView = null;
        target.mDateTextView = null;
        target.mDemandDetailTextView = null;
        target.mHeadImageView = null;
        target.mTeacherNameTextView = null;
        target.mTeacherDomainTextView = null;
        target.mTeacherLocationTextView = null;
        target.mTeacherLayout = null;
        target.mPlanButton = null;
        target.mImageView = null;
        target.mStepTextLayout = null;
        target.mPhotoGridView = null;
        target.mProgressBar = null;
        target.mTextViewList = null;
    }
}
