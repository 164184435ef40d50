/*
 * Binds CardInfoActivity's list view after the BaseActivity binder and clears it on unbind after
 * the parent's fields.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.selvonia.clearn.app.student.R;

public class CardInfoActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.CardInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    target.mListLayout = finder.castView((View) finder.findRequiredView(source, R.id.listLayout, "field 'mListLayout'"), R.id.listLayout, "field 'mListLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mListLayout = null;
  }
}
