/*
 * Passes the list view's load-more gesture to CardDetailActivity: each load-more adds one to the
 * shared page counter and requests that page, while refresh does nothing.
 */
package com.selvonia.clearn.app.student.activity;

import com.selvonia.clearn.app.student.view.ItemListView;

class CardDetailListListener implements ItemListView.ItemListViewListener {
    final CardDetailActivity activity;

    CardDetailListListener(CardDetailActivity carddetailactivity) {
        activity = carddetailactivity;
    }

    @Override
    public void onLoadMore() {
        activity.page = activity.page + 1;
        activity.loadDetails();
    }

    @Override
    public void onRefresh() {
    }
}
