/*
 * Binds the study and voice card sections, their headers and the progress bar for BuyCardActivity
 * after the shared title-bar binding; unbind clears the same five fields.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

public class BuyCardActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.BuyCardActivity> extends com.selvonia.clearn.app.student.activity.BaseActivity$$ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
      super.bind(finder, target, source);

      View view;
      view = finder.findRequiredView(source, 2131558605, "field 'mStudyLayout'");
      target.mStudyLayout = finder.castView(view, 2131558605, "field 'mStudyLayout'");
      view = finder.findRequiredView(source, 2131558607, "field 'mVoiceLayout'");
      target.mVoiceLayout = finder.castView(view, 2131558607, "field 'mVoiceLayout'");
      view = finder.findRequiredView(source, 2131558604, "field 'mStudyTextView'");
      // The section headers are stored as plain View, so no cast is needed.
      target.mStudyTextView = view;
      view = finder.findRequiredView(source, 2131558606, "field 'mVoiceTextView'");
      target.mVoiceTextView = view;
      // This progress bar is handed to the template request callback in initData.
      view = finder.findRequiredView(source, 2131558794, "field 'mProgressBar'");
      target.mProgressBar = finder.castView(view, 2131558794, "field 'mProgressBar'");
    }

    @Override public void unbind(T target) {
      super.unbind(target);

      target.mStudyLayout = null;
      target.mVoiceLayout = null;
      target.mStudyTextView = null;
      target.mVoiceTextView = null;
      target.mProgressBar = null;
    }
}
