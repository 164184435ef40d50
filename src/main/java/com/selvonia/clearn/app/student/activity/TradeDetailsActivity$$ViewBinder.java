/*
 * Binds the trade details list, progress bar and the two tab indicator images of a
 * TradeDetailsActivity, and attaches listeners to the charge and buy buttons. unbind clears only
 * the four bound fields, after the superclass has handled its own.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class TradeDetailsActivity$$ViewBinder<T extends TradeDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131558671, "field 'mDetailListView'");
    target.mDetailListView = finder.castView(view, 2131558671, "field 'mDetailListView'");
    view = finder.findRequiredView(source, 2131558672, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, 2131558672, "field 'mProgressbar'");
    view = finder.findRequiredView(source, 2131558668, "field 'mChargeImageView'");
    target.mChargeImageView = finder.castView(view, 2131558668, "field 'mChargeImageView'");
    view = finder.findRequiredView(source, 2131558670, "field 'mBuyImageView'");
    target.mBuyImageView = finder.castView(view, 2131558670, "field 'mBuyImageView'");
    // Each button's lookup is labelled with the method its listener is for; the button view itself
    // is kept in no field.
    view = finder.findRequiredView(source, 2131558667, "method 'onChargeButtonClick'");
    view.setOnClickListener(new TradeDetailsChargeClickListener(this, target));
    view = finder.findRequiredView(source, 2131558669, "method 'onBuyButtonClick'");
    view.setOnClickListener(new TradeDetailsBuyClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mDetailListView = null;
    target.mProgressbar = null;
    target.mChargeImageView = null;
    target.mBuyImageView = null;
  }
}
