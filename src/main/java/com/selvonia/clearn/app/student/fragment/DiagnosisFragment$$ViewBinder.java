/*
 * Wires a DiagnosisFragment to its inflated layout. bind looks up each view by resource id, stores
 * it in the matching fragment field and attaches click handlers. unbind nulls exactly the twelve
 * fields that bind assigns. The five tab buttons and the list get listener objects built from this
 * binder and the target, but the buttons themselves are not stored.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selvonia.clearn.app.student.R;

public class DiagnosisFragment$$ViewBinder<T extends DiagnosisFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, using the quoted text to name the
   * field or method in the error. A layout lacking any of these ids therefore fails here rather
   * than later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.allImageView, "field 'mAllImageView'");
    // castView converts the found View to the field's declared type; the id and text again feed
    // the error if the type does not match.
    target.mAllImageView = finder.castView(view, R.id.allImageView, "field 'mAllImageView'");
    view = finder.findRequiredView(source, R.id.cancelImageView, "field 'mCancelImageView'");
    target.mCancelImageView = finder.castView(view, R.id.cancelImageView, "field 'mCancelImageView'");
    view = finder.findRequiredView(source, R.id.unConfirmImageView, "field 'mUnConfirmImageView'");
    target.mUnConfirmImageView = finder.castView(view, R.id.unConfirmImageView, "field 'mUnConfirmImageView'");
    view = finder.findRequiredView(source, R.id.unEvaluateImageView, "field 'mUnEvaluateImageView'");
    target.mUnEvaluateImageView = finder.castView(view, R.id.unEvaluateImageView, "field 'mUnEvaluateImageView'");
    view = finder.findRequiredView(source, R.id.finishImageView, "field 'mFinishImageView'");
    target.mFinishImageView = finder.castView(view, R.id.finishImageView, "field 'mFinishImageView'");
    view = finder.findRequiredView(source, R.id.unConfirmBadger, "field 'mUnConfirmBadger'");
    target.mUnConfirmBadger = finder.castView(view, R.id.unConfirmBadger, "field 'mUnConfirmBadger'");
    view = finder.findRequiredView(source, R.id.unEvaluateBadger, "field 'mUnEvaluateBadger'");
    target.mUnEvaluateBadger = finder.castView(view, R.id.unEvaluateBadger, "field 'mUnEvaluateBadger'");
    // This one lookup serves both the field and the item-click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.itemListView, "field 'mItemlistListView' and method 'onItemClick'");
    target.mItemlistListView = finder.castView(view, R.id.itemListView, "field 'mItemlistListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new DiagnosisItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton'");
    // Fields typed as plain View need no cast, so the found view is assigned directly.
    target.mBackButton = view;
    view = finder.findRequiredView(source, R.id.no_result_text, "field 'mNoResultTextView'");
    target.mNoResultTextView = view;
    // From here on, views only receive click listeners and are not kept on the target.
    view = finder.findRequiredView(source, R.id.allButton, "method 'onTabClick'");
    view.setOnClickListener(new DiagnosisTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancelButton, "method 'onCancelClick'");
    view.setOnClickListener(new DiagnosisCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.unConfirmButton, "method 'onUnconfirmClick'");
    view.setOnClickListener(new DiagnosisUnconfirmClickListener(this, target));
    view = finder.findRequiredView(source, R.id.unEvaluateButton, "method 'onUnenvaluateClick'");
    view.setOnClickListener(new DiagnosisUnevaluateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.finishButton, "method 'onFinishClick'");
    view.setOnClickListener(new DiagnosisFinishClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mAllImageView = null;
    target.mCancelImageView = null;
    target.mUnConfirmImageView = null;
    target.mUnEvaluateImageView = null;
    target.mFinishImageView = null;
    target.mUnConfirmBadger = null;
    target.mUnEvaluateBadger = null;
    target.mItemlistListView = null;
    target.mProgressbar = null;
    target.mTitle = null;
    target.mBackButton = null;
    target.mNoResultTextView = null;
  }
}
