/*
 * Fills StudentApi's subject cache from the server reply, keying each subject's text by its int
 * value. An error, or a reply without a subjects key, leaves the cache null, so the next
 * getSubjects call asks again.
 */
package com.selvonia.clearn.app.student.net;

import android.app.Activity;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class SubjectLoader extends ApiCallback {

    SubjectLoader(Activity context) {super(context);}

    @Override
    public void onError() {}

    @Override
    public void onSuccess(JSONObject response) {
        if (response.containsKey("subjects")) {
            JSONArray subjects = response.getJSONArray("subjects");
            // A fresh array replaces any earlier one; if a value repeats, the last text read wins.
            StudentApi.subjects = new SparseArray<>();
            for (int index = 0; index < subjects.size(); index++) {
                JSONObject subject = subjects.getJSONObject(index);
                StudentApi.subjects.put(subject.getIntValue("value"), subject.getString("text"));
            }
        }
    }
}
