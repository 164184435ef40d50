/*
 * Collects the exercise IDs of a practice set. Each element of the "exercises" array adds its "id"
 * string, in array order, to a new list on the activity, and loadPaperUrl then runs.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

import java.util.ArrayList;

class PractiseExercisesCallback extends ApiCallback {
    private final PractiseActivity activity;

    PractiseExercisesCallback(PractiseActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject jObject) {
        if (!jObject.containsKey("exercises")) return;
        // A fresh list replaces any earlier one, so a repeated response does not append
        // duplicates; an empty array still reaches loadPaperUrl with an empty list.
        activity.questionIds = new ArrayList<>();
        JSONArray dotArray = jObject.getJSONArray("exercises");
        for (int i = 0; i < dotArray.size(); i++) {
            JSONObject dotObject = dotArray.getJSONObject(i);
            String id = dotObject.getString("id");
            activity.questionIds.add(id);
        }
        activity.loadPaperUrl();
    }

}
