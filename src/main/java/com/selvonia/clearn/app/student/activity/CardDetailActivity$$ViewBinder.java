/*
 * Binds CardDetailActivity's list and progress bar after the BaseActivity binder has bound the
 * inherited views, and unbind clears them after the parent's fields in the same layered way.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.selvonia.clearn.app.student.R;

public class CardDetailActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.CardDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    // The parent binds first, so views declared in BaseActivity are set before this class's own.
    super.bind(finder, target, source);
    target.mListview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mListview'"), R.id.listview, "field 'mListview'");
    target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mListview = null;
    target.mProgressBar = null;
  }
}
