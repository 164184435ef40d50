/*
 * Binds ConsolidateActivity's progress text, progress bar, navigation buttons, image area, rating
 * bar, knowledge text and weike area to its fields on top of the base binder. It also attaches
 * debounced click listeners that forward to the activity's handlers. unbind nulls every field it
 * set, so the activity no longer holds those views.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.selvonia.clearn.app.student.R;

public class ConsolidateActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.ConsolidateActivity> extends com.selvonia.clearn.app.student.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a layout lacking any of these ids fails binding rather than
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.progress, "field 'mProcessTextView'");
    target.mProcessTextView = finder.castView(view, R.id.progress, "field 'mProcessTextView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.pre_button, "field 'mPreButton' and method 'onPreButtonClick'");
    // mPreButton and mNextButton are declared as plain View, so the found view is stored without a
    // cast.
    target.mPreButton = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The navigation handlers take the clicked view as a parameter, so the listener passes
          // its argument through; the image and weike handlers take none.
          target.onPreButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextButtonClick'");
    target.mNextButton = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNextButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
    target.mImageLayout = finder.castView(view, R.id.image_layout, "field 'mImageLayout'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView' and method 'onImageViewClick'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onImageViewClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.knowledge, "field 'mKnowledgeTextView'");
    target.mKnowledgeTextView = finder.castView(view, R.id.knowledge, "field 'mKnowledgeTextView'");
    // The weike area is stored only for showing and hiding, while the click handler is attached to
    // the separate weike view, which has no field.
    view = finder.findRequiredView(source, R.id.weike_layout, "field 'mWeikeLayout'");
    target.mWeikeLayout = view;
    view = finder.findRequiredView(source, R.id.weike, "method 'onWeikeButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onWeikeButtonClick();
        }
      });
  }

  /**
   * Mirrors bind: every field assigned there is cleared after the base binder's own unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mProcessTextView = null;
    target.mProgressBar = null;
    target.mPreButton = null;
    target.mNextButton = null;
    target.mImageLayout = null;
    target.mImageView = null;
    target.mRatingBar = null;
    target.mKnowledgeTextView = null;
    target.mWeikeLayout = null;
  }
}
