/*
 * Base OkHttp callback that turns a JSON reply into calls of onSuccess or onError on the
 * activity's UI thread, and drives an optional loading indicator. Callers chain setProgressBar or
 * setMessage, each of which starts showing the indicator at once, before the reply arrives.
 * onResponse parses the body and sends reply codes 901 to 905, 907 and 1103 to the EventBus under
 * the tag "login" without calling either hook; every other code goes to handleResponse.
 * hideLoading runs last on every path. Each UI step is a small Runnable in this package that holds
 * this callback and reads its package-private fields.
 */
package com.selvonia.clearn.app.student.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.b_2;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class ApiCallback implements Callback {
    /**
     * Package-private so the Runnable classes can read them; progressDialog is assigned by
     * ShowProgressRunnable, not in this class.
     */
    Activity activity;
    ProgressBar progressBar;
    ProgressDialog progressDialog;
    String message;
    /**
     * True from the constructor. When false, an action message in a successful reply is not shown,
     * but the data still reaches onSuccess.
     */
    private boolean showActionMessages;
    private void postLoginEvent(JSONObject json) {
        EventBus.getDefault().post(json,"login");
    }
    private void showLoading() {
        activity.runOnUiThread(new ShowProgressRunnable(this));
    }
    public ApiCallback setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        showLoading();
        return this;
    }
    public ApiCallback setShowActionMessages(Boolean show) {
        showActionMessages = show;
        return this;
    }
    public ApiCallback setMessage(String message) {
        this.message = message;
        showLoading();
        return this;
    }
    /** The loading dialog starts non-cancelable; this changes the one setMessage showed. */
    public ApiCallback setCancelable(boolean cancelable) {
        // progressDialog exists here only if the show step has already run. runOnUiThread runs
        // that step at once when setMessage is called on the UI thread, so the chain
        // setMessage(...).setCancelable(...) made there reaches the new dialog.
        if (progressDialog != null) progressDialog.setCancelable(cancelable);
        return this;
    }
    public abstract void onError();
    public abstract void onSuccess(JSONObject data);


    public ApiCallback(Activity activity) {
        this.activity = activity;
        showActionMessages = true;
    }

    private void handleResponse(JSONObject json) {
        JSONArray actionErrors;
        String errorMessage;
        // 系统错误
        if (json.containsKey("hasErrors") && json.getBoolean("hasErrors")) {
            // The shown text joins at most two parts: the first action error, then the first entry
            // of whichever field-error list the map yields first.
            StringBuilder error = new StringBuilder();
            if (json.containsKey("hasActionErrors") && json.getBoolean("hasActionErrors")) {
                actionErrors = json.getJSONArray("actionErrors");
                error.append(actionErrors.getString(0));
            }
            if (json.containsKey("hasFieldErrors") && json.getBoolean("hasFieldErrors")) {
                JSONObject fieldErrors = json.getJSONObject("fieldErrors");
                List<Object> list = new ArrayList<>(fieldErrors.values());
                if (!list.isEmpty() && !((JSONArray) list.get(0)).isEmpty()) {
                    error.append(((JSONArray) list.get(0)).getString(0));
                }
            }
            errorMessage = error.toString();
            // onError and the toast run inside ErrorRunnable; onSuccess is not called for this
            // reply.
            activity.runOnUiThread(new ErrorRunnable(this, errorMessage));
            activity.runOnUiThread(new NoopRunnable(this));
        } else {
            // 显示操作消息
            if (json.containsKey("hasActionMessages") && json.getBoolean("hasActionMessages") && showActionMessages) {
                errorMessage = json.getJSONArray("actionMessages").getString(0);
                activity.runOnUiThread(new ActionMessageRunnable(this, errorMessage));
            }
            JSONObject data;
            // A reply without a data object hands the whole reply to onSuccess.
            if (json.containsKey("data")) {
                data = json.getJSONObject("data");
            } else {
                data = json;
            }
            activity.runOnUiThread(new DataRunnable(this, data));
        }
    }

    protected void hideLoading() {
        activity.runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Reached from OkHttp for transport errors and from onResponse for bodies without JSON.
        // onError is queued before the hide step, so the indicator is still visible while onError
        // runs.
        activity.runOnUiThread(new FailureRunnable(this));
        hideLoading();
    }




    @Override
    public void onResponse(Response response) throws IOException {
        JSONObject json;
        try {
            json = JSON.parseObject(response.body().string());
        } catch (JSONException e) {
            json = null;
        }
        // An error page or an empty body fails the request like a lost connection.
        if (json == null) {
            onFailure(response.request(), new IOException("No JSON object in the response"));
            return;
        }

        // The HTTP status is only logged; the branching below uses the code field inside the JSON
        // body.
        int code = response.code();
        b_2.a("Code:" + code);
        b_2.a((json.toString()));

        // getIntValue yields 0 when the code field is missing, so such replies take the normal
        // path.
        switch (json.getIntValue("code")) {
            case 0:
                handleResponse(json);
                break;
            case 901:
            case 902:
            case 903:
            case 904:
            case 905:
            case 1103:
            case 907:
                // Only the EventBus post happens for these codes. Neither onSuccess nor onError
                // runs, but the indicator is still hidden below.
                this.postLoginEvent(json);
                break;
            default:
                handleResponse(json);
                break;
        }
        hideLoading();
    }
}
