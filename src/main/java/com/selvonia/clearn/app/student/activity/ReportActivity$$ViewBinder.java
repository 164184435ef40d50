/*
 * Finds the report screen's seven required views by id and casts each into its field on a
 * ReportActivity target; unbind nulls the same seven fields. Calling the superclass first lets the
 * base activity bind and release its own views before these. This binder sets no click listeners.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ReportActivity$$ViewBinder<T extends ReportActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131558689, "field 'mHighTextView'");
    target.mHighTextView = finder.castView(view, 2131558689, "field 'mHighTextView'");
    view = finder.findRequiredView(source, 2131558690, "field 'mMiddleTextView'");
    target.mMiddleTextView = finder.castView(view, 2131558690, "field 'mMiddleTextView'");
    view = finder.findRequiredView(source, 2131558691, "field 'mLowTextView'");
    target.mLowTextView = finder.castView(view, 2131558691, "field 'mLowTextView'");
    view = finder.findRequiredView(source, 2131558692, "field 'mPiechartLayout'");
    target.mPiechartLayout = finder.castView(view, 2131558692, "field 'mPiechartLayout'");
    view = finder.findRequiredView(source, 2131558693, "field 'mSuggestionLinearLayout'");
    target.mSuggestionLinearLayout = finder.castView(view, 2131558693, "field 'mSuggestionLinearLayout'");
    view = finder.findRequiredView(source, 2131558794, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131558794, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131558688, "field 'mKnowledgeListView'");
    target.mKnowledgeListView = finder.castView(view, 2131558688, "field 'mKnowledgeListView'");
  }

  /**
   * Clearing all seven fields after the superclass unbind leaves none of them pointing at views
   * once unbinding is done.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mHighTextView = null;
    target.mMiddleTextView = null;
    target.mLowTextView = null;
    target.mPiechartLayout = null;
    target.mSuggestionLinearLayout = null;
    target.mProgressBar = null;
    target.mKnowledgeListView = null;
  }
}
