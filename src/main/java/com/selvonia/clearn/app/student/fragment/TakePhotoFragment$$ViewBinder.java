/*
 * Attaches click listeners to TakePhotoFragment's take-photo and from-gallery views. No fields are
 * bound, so unbind has nothing to clear.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.clearn.app.student.R;

public class TakePhotoFragment$$ViewBinder<T extends TakePhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a button id is missing, findRequiredView fails and names the method in its message.
    view = finder.findRequiredView(source, R.id.take_photo_button, "method 'onTakePhotoButtonClick'");
    view.setOnClickListener(new TakePhotoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.from_gallery_button, "method 'onFromGalleryButtonClick'");
    view.setOnClickListener(new GalleryClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
