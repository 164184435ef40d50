/*
 * Connects CameraActivity's views to its fields and click handlers. bind looks up each required
 * view in source by id, casts it into the matching target field, and sets a debouncing listener
 * that forwards each click to the activity method. unbind clears the three view fields.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.selvonia.clearn.app.student.R;

public class CameraActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.CameraActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    target.mPreview = finder.castView((View) finder.findRequiredView(source, R.id.surface_preview, "field 'mPreview'"), R.id.surface_preview, "field 'mPreview'");
    // The flashlight view is looked up once and used for both the field and the click listener, so
    // its description names both uses.
    View view = finder.findRequiredView(source, R.id.button_flashlight, "field 'mFlashButton' and method 'onFlashButtonClick'");
    target.mFlashButton = finder.castView(view, R.id.button_flashlight, "field 'mFlashButton'");
    // DebouncingOnClickListener ignores a further click from any bound view until the main thread
    // has run once more, so a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFlashButtonClick(p0);
      }
    });
    target.mFocusImageView = finder.castView((View) finder.findRequiredView(source, R.id.focus_image, "field 'mFocusImageView'"), R.id.focus_image, "field 'mFocusImageView'");
    ((View) finder.findRequiredView(source, R.id.bottom_camera, "method 'onTakePhotoClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTakePhotoClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.bottom_gallery, "method 'onGralleryClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGralleryClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.button_back, "method 'onBackButtonClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
  }

  /**
   * Clears only the three fields; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mPreview = null;
    target.mFlashButton = null;
    target.mFocusImageView = null;
  }
}
