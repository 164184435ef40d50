/*
 * Handles the server's answer to the current-card request on the card pack screen. On success, it
 * stores the parsed card on the activity and has the activity display it; on error, it does
 * nothing.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.entity.StudyCardInfo;

class CardPackCurrentCardCallback extends ApiCallback {

    final MyCardPackActivity activity;

    CardPackCurrentCardCallback(MyCardPackActivity activity, Activity activity1) {
        super(activity1);

        this.activity=activity;
    }


    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject content) {

        // With no "currentCard" key, the activity keeps whatever card it already had and nothing
        // is redrawn.
        if (content.containsKey("currentCard")) {

            JSONObject cardInfoJson = content.getJSONObject("currentCard");

            // Turns the nested object back into JSON text and binds it to StudyCardInfo by field
            // name.
            activity.currentCard = JSON.parseObject(cardInfoJson.toString(), StudyCardInfo.class);

            activity.showCurrentCard(activity.currentCard);
        }

    }
}
