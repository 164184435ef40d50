/*
 * Passes the list view's load-more gesture to CardInfoActivity by adding one to its pageNo counter
 * before calling loadStats, while refresh is a no-op.
 */
package com.selvonia.clearn.app.student.activity;

import com.selvonia.clearn.app.student.view.ItemListView;

class CardInfoListListener implements ItemListView.ItemListViewListener {
    final CardInfoActivity activity;

    CardInfoListListener(CardInfoActivity cardinfoactivity) {
        activity = cardinfoactivity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo = activity.pageNo + 1;
        activity.loadStats();
    }

    @Override
    public void onRefresh() {
    }
}
