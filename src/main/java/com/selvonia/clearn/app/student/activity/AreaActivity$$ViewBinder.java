/*
 * Binds the selected-area text and the area list for AreaActivity after the shared title-bar
 * binding. A tap on the selected-area text is routed through a debounced listener to resetArea.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

public class AreaActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.AreaActivity> extends com.selvonia.clearn.app.student.activity.BaseActivity$$ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
      super.bind(finder, target, source);

      View view;
      // The message names both the field and the method because this one view is stored and also
      // given the click handler.
      view = finder.findRequiredView(source, 2131558602, "field 'mSelectedTextView' and method 'resetArea'");
      target.mSelectedTextView = finder.castView(view, 2131558602, "field 'mSelectedTextView'");
      // The debounced listener collapses rapid repeat taps into a single resetArea call.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.resetArea();
        }
      });
      view = finder.findRequiredView(source, 2131558603, "field 'mItemListView'");
      target.mItemListView = finder.castView(view, 2131558603, "field 'mItemListView'");
    }

    @Override public void unbind(T target) {
      super.unbind(target);

      // Only the fields are cleared; the click listener stays on the view.
      target.mSelectedTextView = null;
      target.mItemListView = null;
    }
}
