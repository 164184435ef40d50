/*
 * Callback given to StudentApi.fetchHomeData by MeFragment.refresh; it keeps the fragment
 * reference, and neither onSuccess nor onError touches the fragment.
 */
package com.selvonia.clearn.app.student.fragment;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class RefreshCallback extends ApiCallback {

    final MeFragment fragment;

    RefreshCallback(MeFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {

    }

    @Override
    public void onError() {

    }
}
