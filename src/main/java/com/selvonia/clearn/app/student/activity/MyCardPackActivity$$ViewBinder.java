/*
 * Binds the card pack screen after the base binder. Seven views are found by id, cast and stored
 * on the activity. Three clickable items, the available tab, the unavailable tab and the buy
 * button, each get a debouncing listener that calls the matching no-argument handler. The
 * clickable items are not stored as fields, so unbind only nulls the seven bound fields after the
 * base unbind.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.clearn.app.student.R;

public class MyCardPackActivity$$ViewBinder<T extends MyCardPackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the bindings it declares are set before these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.available_top_imageview, "field 'mAvailableImageView'");
    target.mAvailableImageView = finder.castView(view, R.id.available_top_imageview, "field 'mAvailableImageView'");
    view = finder.findRequiredView(source, R.id.unavailable_top_imageview, "field 'mUnavailableImageView'");
    target.mUnavailableImageView = finder.castView(view, R.id.unavailable_top_imageview, "field 'mUnavailableImageView'");
    view = finder.findRequiredView(source, R.id.current_card_list, "field 'mCurrentLayout'");
    target.mCurrentLayout = finder.castView(view, R.id.current_card_list, "field 'mCurrentLayout'");
    view = finder.findRequiredView(source, R.id.card_list, "field 'mCardListLayout'");
    target.mCardListLayout = finder.castView(view, R.id.card_list, "field 'mCardListLayout'");
    view = finder.findRequiredView(source, R.id.current_textview, "field 'mCurrentTextView'");
    target.mCurrentTextView = finder.castView(view, R.id.current_textview, "field 'mCurrentTextView'");
    view = finder.findRequiredView(source, R.id.card_list_textview, "field 'mCardListTextView'");
    target.mCardListTextView = finder.castView(view, R.id.card_list_textview, "field 'mCardListTextView'");
    // The progress bar is bound here because loadCards hands it to both fetch callbacks.
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
    // Only a listener is attached to this view and no field is set; the handler takes no
    // arguments, so the clicked view p0 is dropped.
    view = finder.findRequiredView(source, R.id.available_item, "method 'onAvailableItemClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAvailableItemClick();
        }
      });
    view = finder.findRequiredView(source, R.id.unavailable_item, "method 'onUnavailableItemClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUnavailableItemClick();
        }
      });
    view = finder.findRequiredView(source, R.id.buy_button, "method 'onBuyButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBuyButtonClick();
        }
      });
  }

  /**
   * Nulling the fields releases the activity's references to the views; the listeners attached in
   * bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mAvailableImageView = null;
    target.mUnavailableImageView = null;
    target.mCurrentLayout = null;
    target.mCardListLayout = null;
    target.mCurrentTextView = null;
    target.mCardListTextView = null;
    target.mProgressBar = null;
  }
}
