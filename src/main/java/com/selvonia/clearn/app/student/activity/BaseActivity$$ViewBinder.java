/*
 * Binder for the title bar that every screen here shares. It finds the title text, back view,
 * action button and details view, and attaches debounced click handlers that forward to
 * BaseActivity's onBack, onButtonClick and onDetailsClick. The screen-specific binders extend this
 * class and call its bind and unbind through super first. Because findRequiredView is used for all
 * four views, a layout without this title bar fails at bind time.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

public class BaseActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.BaseActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

      View view;
      view = finder.findRequiredView(source, 2131558802, "field 'mTitleBar'");
      target.mTitleBar = finder.castView(view, 2131558802, "field 'mTitleBar'");
      view = finder.findRequiredView(source, 2131558801, "field 'mBackButton' and method 'onBack'");
      // The back view is stored as a plain View with no cast, matching the field's declared type.
      target.mBackButton = view;
      // Debouncing collapses rapid repeat taps, so one quick double tap does not go back twice.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
      view = finder.findRequiredView(source, 2131558804, "field 'mButton' and method 'onButtonClick'");
      // castView converts the view to the Button type of mButton.
      target.mButton = finder.castView(view, 2131558804, "field 'mButton'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButtonClick();
        }
      });
      view = finder.findRequiredView(source, 2131558803, "field 'mDetailsButton' and method 'onDetailsClick'");
      // Stored without a cast, like the back view, because the field is a plain View.
      target.mDetailsButton = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDetailsClick();
        }
      });
    }

    /**
     * Only the four fields are nulled; the click listeners set in bind stay attached to the views.
     */
    @Override public void unbind(T target) {
      target.mTitleBar = null;
      target.mBackButton = null;
      target.mButton = null;
      target.mDetailsButton = null;
    }
}
