/*
 * Loads pages of purchase records into the trade-details list. A success replaces the list on the
 * first page or appends on later ones, sets whether more pages can be pulled, and sets mode 2 so
 * load-more keeps fetching purchases. An error undoes the page bump made before the request.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.adapter.TradeBuyAdapter;
import com.selvonia.clearn.app.student.entity.TradeBuyInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;

class TradeBuyCallback extends ApiCallback {
  final TradeDetailsActivity activity;

  TradeBuyCallback(TradeDetailsActivity activity, Activity basicActivity) {
    super(basicActivity);
    this.activity = activity;
  }

  @Override
  public void onError() {
    // Rolls back the pageNo++ from load-more so a retry asks for the same page; a pageNo of 1 is
    // left as is.
    if (this.activity.pageNo > 1) {
      this.activity.pageNo--;
    }
    this.activity.mDetailListView.stopLoadMore();
  }

  @Override
  public void onSuccess(JSONObject response) {
    if (response.containsKey("userBuys")) {
      JSONArray buys = response.getJSONArray("userBuys");
      JSONObject page = response.getJSONObject("page");
      this.activity.pageNo = page.getIntValue("pageNum");
      // The server's pageNum decides the branch: 0 or 1 starts a fresh list, while 3 appends to
      // the adapter built by an earlier first-page reply.
      if (this.activity.pageNo < 2) {
        this.activity.buyList = JSON.parseArray(buys.toString(), TradeBuyInfo.class);
        if (this.activity.buyAdapter != null) {
          this.activity.buyAdapter.replaceItems(this.activity.buyList);
        } else {
          this.activity.buyAdapter = new TradeBuyAdapter(this.activity, this.activity.buyList);
        }
        this.activity.mDetailListView.setAdapter(this.activity.buyAdapter);
      } else {
        this.activity.buyAdapter.addItems(JSON.parseArray(buys.toString(), TradeBuyInfo.class));
      }
      this.activity.mDetailListView.stopLoadMore();
      // Load-more stays on only while pageNum is below pageCount: page 2 of 3 keeps it on, page 3
      // of 3 turns it off.
      this.activity.mDetailListView.setPullLoadEnable(this.activity.pageNo < page.getIntValue("pageCount"));
      this.activity.mode = 2;
    }
  }
}
