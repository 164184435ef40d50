/*
 * Binds the version text view for AboutActivity on top of the shared title-bar binding, and clears
 * that field again on unbind.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

public class AboutActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.AboutActivity> extends com.selvonia.clearn.app.student.activity.BaseActivity$$ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
      // The base binder runs first, so the inherited title-bar fields are set before this screen's
      // own field is looked up.
      super.bind(finder, target, source);

      View view;
      view = finder.findRequiredView(source, 2131558601, "field 'mVersionTextView'");
      target.mVersionTextView = finder.castView(view, 2131558601, "field 'mVersionTextView'");
    }

    @Override public void unbind(T target) {
      super.unbind(target);

      // Runs after the base unbind, which clears the title-bar fields.
      target.mVersionTextView = null;
    }
}
