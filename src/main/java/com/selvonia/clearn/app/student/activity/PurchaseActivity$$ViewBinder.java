/*
 * Binds PurchaseActivity's views after the BaseActivity binder runs. It stores ten views in the
 * target's fields, most cast to TextView, with mRemainLayout cast to LinearLayout and mLineView
 * kept as a plain View. The use-remain toggle gets a checked-change listener that passes its new
 * state to the target. Plus, minus and purchase get debounced click listeners. unbind nulls the
 * ten fields but leaves the listeners on the views.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class PurchaseActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.PurchaseActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // One local is reused for each view that only needs a listener.
        View view;
        target.mCardNameTextView = finder.castView(finder.findRequiredView(source, 2131558608, "field 'mCardNameTextView'"), 2131558608, "field 'mCardNameTextView'");
        target.mValidDaysTextView = finder.castView(finder.findRequiredView(source, 2131558609, "field 'mValidDaysTextView'"), 2131558609, "field 'mValidDaysTextView'");
        target.mPriceTextView = finder.castView(finder.findRequiredView(source, 2131558610, "field 'mPriceTextView'"), 2131558610, "field 'mPriceTextView'");
        target.mCardHintTextView = finder.castView(finder.findRequiredView(source, 2131558611, "field 'mCardHintTextView'"), 2131558611, "field 'mCardHintTextView'");
        target.mCountTextView = finder.castView(finder.findRequiredView(source, 2131558613, "field 'mCountTextView'"), 2131558613, "field 'mCountTextView'");
        target.mSubtotalTextView = finder.castView(finder.findRequiredView(source, 2131558615, "field 'mSubtotalTextView'"), 2131558615, "field 'mSubtotalTextView'");
        target.mRemainTextView = finder.castView(finder.findRequiredView(source, 2131558617, "field 'mRemainTextView'"), 2131558617, "field 'mRemainTextView'");
        // castView assigns the found view to the field's declared type, so this id must name a
        // LinearLayout in the layout.
        target.mRemainLayout = finder.castView(finder.findRequiredView(source, 2131558616, "field 'mRemainLayout'"), 2131558616, "field 'mRemainLayout'");
        target.mRmbTextView = finder.castView(finder.findRequiredView(source, 2131558620, "field 'mRmbTextView'"), 2131558620, "field 'mRmbTextView'");
        target.mLineView = finder.findRequiredView(source, 2131558619, "field 'mLineView'");
        // This view must be a CompoundButton. The cast below fails otherwise.
        view = finder.findRequiredView(source, 2131558618, "method 'onUseRemainChanged'");
        ((CompoundButton) view).setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            // The checked flag in p1 is forwarded, so the target gets the new state rather than
            // reading it back from the view.
            @Override public void onCheckedChanged(
              android.widget.CompoundButton p0,
              boolean p1
            ) {
              // No debouncing applies to checked changes. Each toggle reaches onUseRemainChanged
              // at once.
              target.onUseRemainChanged(p1);
            }
          });
        view = finder.findRequiredView(source, 2131558614, "method 'onPlusButtonClick'");
        // Debouncing drops rapid repeat taps, so one burst of taps raises the count by one.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onPlusButtonClick();
            }
          });
        view = finder.findRequiredView(source, 2131558612, "method 'onMinusButtonClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onMinusButtonClick();
            }
          });
        // The purchase button is debounced too, which keeps a double tap from sending two orders.
        view = finder.findRequiredView(source, 2131558621, "method 'onPurchaseButtonClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onPurchaseButtonClick();
            }
          });
      }

  /**
   * The base fields are cleared first. This class clears only the view references it stored.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCardNameTextView = null;
    target.mValidDaysTextView = null;
    target.mPriceTextView = null;
    target.mCardHintTextView = null;
    target.mCountTextView = null;
    target.mSubtotalTextView = null;
    target.mRemainTextView = null;
    target.mRemainLayout = null;
    target.mRmbTextView = null;
    target.mLineView = null;
  }
}
