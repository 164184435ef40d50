/*
 * Loads pages of recharge records into the trade-details list. The first page replaces the list,
 * reusing the charge adapter if one exists, and later pages are appended. Load-more is enabled
 * while pages remain, and mode becomes 1 so the next load-more fetches charges. On error the page
 * bump is undone.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.adapter.TradeChargeAdapter;
import com.selvonia.clearn.app.student.entity.TradeChargeInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;

class TradeChargeCallback extends ApiCallback {
  final TradeDetailsActivity activity;

  TradeChargeCallback(TradeDetailsActivity activity, Activity basicActivity) {
    super(basicActivity);
    this.activity = activity;
  }

  @Override
  public void onError() {
    // Undo the increment done by the load-more listener so the failed page is requested again;
    // page 1 is never lowered.
    if (this.activity.pageNo > 1) {
      this.activity.pageNo--;
    }
    this.activity.mDetailListView.stopLoadMore();
  }

  @Override
  public void onSuccess(JSONObject response) {
    if (response.containsKey("userCharges")) {
      JSONArray charges = response.getJSONArray("userCharges");
      JSONObject page = response.getJSONObject("page");
      this.activity.pageNo = page.getIntValue("pageNum");
      // A pageNum of 1 (or 0) rebuilds chargeList and resets the adapter; a pageNum such as 2 only
      // appends, relying on an adapter from an earlier first page.
      if (this.activity.pageNo < 2) {
        this.activity.chargeList = JSON.parseArray(charges.toString(), TradeChargeInfo.class);
        if (this.activity.chargeAdapter != null) {
          this.activity.chargeAdapter.replaceItems(this.activity.chargeList);
        } else {
          this.activity.chargeAdapter = new TradeChargeAdapter(this.activity, this.activity.chargeList);
        }
        this.activity.mDetailListView.setAdapter(this.activity.chargeAdapter);
      } else {
        this.activity.chargeAdapter.addItems(JSON.parseArray(charges.toString(), TradeChargeInfo.class));
      }
      this.activity.mDetailListView.stopLoadMore();
      // E.g. pageNum 1 with pageCount 4 keeps pull-to-load on; pageNum 4 with pageCount 4 switches
      // it off.
      this.activity.mDetailListView.setPullLoadEnable(this.activity.pageNo < page.getIntValue("pageCount"));
      this.activity.mode = 1;
    }
  }
}
