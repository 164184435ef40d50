/*
 * Reports a finished paper export: when the response holds a "url", a dialog shows it with a print
 * instruction and a copy button wired to ExportUrlCopyListener.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.selvonia.clearn.app.student.net.ApiCallback;

class PractiseExportCallback extends ApiCallback {
    /**
     * Package-visible so that ExportUrlCopyListener can reach the activity through this callback.
     */
    final PractiseActivity activity;

    PractiseExportCallback(PractiseActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject jObject) {
        if (!jObject.containsKey("url")) return;
        final String url = jObject.getString("url");
        LogUtils.a(url);
        new AlertDialog.Builder(activity).setTitle("导出成功")
                .setMessage("请在电脑浏览器上输入以下网址进行打印：\n" + url)
                .setPositiveButton("复制网址", new ExportUrlCopyListener(this, url))
                .show();
    }
}
