/*
 * Receives the card statistics API response, turns its stats array into CardStatsInfo objects,
 * stores them on MyCardPackActivity and asks it to show them.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.entity.CardStatsInfo;

class CardStatsCallback extends ApiCallback {

    final MyCardPackActivity activity;

    CardStatsCallback(MyCardPackActivity activity, Activity activity1) {
        super(activity1);

        this.activity=activity;
    }


    /**
     * Failures leave the activity untouched.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject content) {

        // Without a stats key, the previous cardStats and the shown list stay as they were.
        if (content.containsKey("stats")) {

            JSONArray statsJsonArray = content.getJSONArray("stats");
            // Converts through the array's JSON text to get typed CardStatsInfo entries.
            activity.cardStats = JSON.parseArray(statsJsonArray.toString(), CardStatsInfo.class);

            activity.showCardList(activity.cardStats);
        }

    }
}
