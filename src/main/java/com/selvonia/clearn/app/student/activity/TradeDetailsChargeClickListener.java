/*
 * Forwards a debounced tap on the trade-details charges button to the activity's
 * onChargeButtonClick, passing the tapped view. Debouncing keeps a rapid double tap from starting
 * two loads.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradeDetailsChargeClickListener extends DebouncingOnClickListener {
  private final TradeDetailsActivity$$ViewBinder binder;
  private final TradeDetailsActivity activity;

  TradeDetailsChargeClickListener(TradeDetailsActivity$$ViewBinder tradeDetailsActivity$$ViewBinder, TradeDetailsActivity tradeDetailsActivity) {
    this.binder = tradeDetailsActivity$$ViewBinder;
    this.activity = tradeDetailsActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onChargeButtonClick(view);
  }
}
