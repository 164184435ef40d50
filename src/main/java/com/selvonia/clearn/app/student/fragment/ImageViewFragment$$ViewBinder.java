/*
 * Wires an ImageViewFragment to its inflated layout. bind looks up each view by id, stores the
 * three field views on the target and attaches click listeners for trash, rotate and back; unbind
 * clears those three fields.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.clearn.app.student.R;

public class ImageViewFragment$$ViewBinder<T extends ImageViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNumTextView'");
    target.mNumTextView = finder.castView(view, R.id.num, "field 'mNumTextView'");
    // One lookup serves both the field and the listener; the field is a plain View, so no castView
    // is needed.
    view = finder.findRequiredView(source, R.id.trash, "field 'mTrashButton' and method 'onTrashButtonClick'");
    target.mTrashButton = view;
    view.setOnClickListener(new TrashClickListener(this, target));
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rotate, "method 'onRotateButtonClick'");
    view.setOnClickListener(new RotateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.image_back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mNumTextView = null;
    target.mTrashButton = null;
    target.mViewPager = null;
  }
}
