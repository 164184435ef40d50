/*
 * Handles the reply to a card detail page request by writing into the activity's page,
 * cardDetails, adapter and mListview fields, which the load-more listener also reads and advances.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.adapter.CardDetailAdapter;
import com.selvonia.clearn.app.student.entity.CardDetailInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;

/**
 * Fills the card detail list from one page of the response. On error the list keeps its items, the
 * load-more footer stops and the page advanced for a load-more request is stepped back.
 */
class CardDetailRequestCallback extends ApiCallback {
    final CardDetailActivity activity;

    CardDetailRequestCallback(CardDetailActivity carddetailactivity, Activity activity1) {
        super(activity1);
        activity = carddetailactivity;
    }

    @Override
    public void onError() {
        // The guard keeps page at 1 or above. For example, a failed request for page 3 leaves page
        // at 2, so the next load-more asks for page 3 again.
        if (activity.page > 1) {
            activity.page--;
        }
        activity.mListview.stopLoadMore();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A response without cardLogs changes nothing, and stopLoadMore is not called, so the
        // footer keeps its loading state.
        if (response.containsKey("cardLogs")) {
            JSONArray cardLogs = response.getJSONArray("cardLogs");
            JSONObject page = response.getJSONObject("page");
            // The server's pageNum overwrites the local counter, so the next load-more continues
            // from the page that was actually returned.
            activity.page = page.getIntValue("pageNum");
            // The first page (or 0) replaces the list and builds a new adapter. Later pages append
            // and only notify, so they need an adapter created by an earlier first page.
            if (activity.page < 2) {
                activity.cardDetails = JSON.parseArray(cardLogs.toString(), CardDetailInfo.class);
                activity.adapter = new CardDetailAdapter(activity, activity.cardDetails);
                activity.mListview.setAdapter(activity.adapter);
            } else {
                activity.cardDetails.addAll(JSON.parseArray(cardLogs.toString(), CardDetailInfo.class));
                activity.adapter.notifyDataSetChanged();
            }
            activity.mListview.stopLoadMore();
            // Load-more stays on only while pages remain. For example, pageNum 3 with pageCount 3
            // turns it off.
            activity.mListview.setPullLoadEnable(activity.page < page.getIntValue("pageCount"));
        }
    }
}
