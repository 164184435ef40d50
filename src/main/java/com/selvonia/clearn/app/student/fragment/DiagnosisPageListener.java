/*
 * Connects the list's pull gestures to paging state. A refresh resets pageIndex to 1, and
 * load-more advances it by one before requesting data. DiagnosisDataCallback rolls that advance
 * back if the request fails.
 */
package com.selvonia.clearn.app.student.fragment;

import com.selvonia.clearn.app.student.view.ItemListView;

class DiagnosisPageListener implements ItemListView.ItemListViewListener {

    final DiagnosisFragment fragment;

    DiagnosisPageListener(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;

        fragment.requestData();
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex += 1;

        fragment.requestData();
    }
}
