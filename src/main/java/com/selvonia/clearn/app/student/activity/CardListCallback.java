/*
 * Applies paged card-list responses to a CardInfoActivity, reading and writing its pageNo,
 * cardList, adapter and mListLayout directly. A first page replaces the list or creates the
 * adapter. Later pages are appended, and the load-more control stays enabled only while more pages
 * remain.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.adapter.StudyCardAdapter;
import com.selvonia.clearn.app.student.entity.StudyCardInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;

class CardListCallback extends ApiCallback {
  final CardInfoActivity activity;

  CardListCallback(CardInfoActivity activity, Activity mActivity) {
    super(mActivity);
    this.activity = activity;
  }

  /**
   * On error the list keeps its current items, the load-more spinner stops and the page number
   * advanced for a load-more request is stepped back.
   */
  public void onError() {
    // The check keeps pageNo from going below 1. For example, a failed request for page 3 leaves
    // pageNo at 2.
    if (activity.pageNo > 1) {
      activity.pageNo--;
    }
    activity.mListLayout.stopLoadMore();
  }

  public void onSuccess(JSONObject object) {
    // A response without "cards" changes nothing, and the load-more spinner is not stopped either.
    if(object.containsKey("cards")) {
      JSONArray cards = object.getJSONArray("cards");
      final JSONObject page = object.getJSONObject("page");
      activity.pageNo = page.getIntValue("pageNum");
      // Page numbers 0 and 1 both count as a first page.
      if (activity.pageNo < 2) {
        activity.cardList = JSON.parseArray(cards.toString(), StudyCardInfo.class);
        if (activity.adapter != null) {
          activity.adapter.replaceItems(activity.cardList);
        } else {
          activity.adapter = new StudyCardAdapter(activity, activity.cardList);
          activity.mListLayout.setAdapter(activity.adapter);
        }
      } else {
        // Appending relies on an adapter created by an earlier first-page response.
        activity.adapter.addItems(JSON.parseArray(cards.toString(), StudyCardInfo.class));
      }
      activity.mListLayout.stopLoadMore();
      // For example, pageNum 2 with pageCount 3 keeps loading enabled, while 3 of 3 turns it off.
      activity.mListLayout.setPullLoadEnable(activity.pageNo < page.getIntValue("pageCount"));
    }
  }
}
