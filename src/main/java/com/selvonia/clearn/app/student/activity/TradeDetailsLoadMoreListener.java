/*
 * Drives paging of the trade-details list. Each load-more bumps the activity's pageNo, then
 * refetches charges in mode 1 or purchases in mode 2; refresh is ignored.
 */
package com.selvonia.clearn.app.student.activity;

import com.selvonia.clearn.app.student.view.ItemListView;

class TradeDetailsLoadMoreListener implements ItemListView.ItemListViewListener {
  final TradeDetailsActivity activity;

  TradeDetailsLoadMoreListener(TradeDetailsActivity tradeDetailsActivity) {
    this.activity = tradeDetailsActivity;
  }

  @Override
  public void onRefresh() {
  }

  @Override
  public void onLoadMore() {
    this.activity.pageNo++;
    switch (this.activity.mode) {
      case 1:
        this.activity.loadChargeRecords();
        return;
      case 2:
        this.activity.loadBuyRecords();
        return;
      // Any other mode still leaves pageNo bumped but requests nothing.
      default:
        return;
    }
  }
}
