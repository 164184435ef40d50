/*
 * Looks up the head image, name and state views of VoiceCallActivity and casts them into the
 * activity's fields. It also attaches a VoiceCallReleaseClickListener to the release view. unbind
 * nulls the three fields but leaves the click listener on the view.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class VoiceCallActivity$$ViewBinder<T extends VoiceCallActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the view is absent. castView fails in
    // the same way if the view's type does not match the field.
    view = finder.findRequiredView(source, 2131558549, "field 'mHeadImageView'");
    target.mHeadImageView = finder.castView(view, 2131558549, "field 'mHeadImageView'");
    view = finder.findRequiredView(source, 2131558550, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, 2131558550, "field 'mNameTextView'");
    view = finder.findRequiredView(source, 2131558551, "field 'mStateTextView'");
    target.mStateTextView = finder.castView(view, 2131558551, "field 'mStateTextView'");
    view = finder.findRequiredView(source, 2131558552, "method 'onReleaseButtonClick'");
    view.setOnClickListener(new VoiceCallReleaseClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mHeadImageView = null;
    target.mNameTextView = null;
    target.mStateTextView = null;
  }
}
