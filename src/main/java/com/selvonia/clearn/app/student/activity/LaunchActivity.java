/*
 * Runs at app start: enables push messaging, asks the server for the latest app version, and then
 * either goes to login or requires an update. getAppVersion is handed a LaunchUpdateCallback
 * holding this activity. checkVersion compares the "zhx-student" version in a response with the
 * installed one. Download progress reported through onProgress becomes a percentage posted to
 * progressHandler. installApk opens a package from apkDir with the system installer and ends the
 * process.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.AppContextUtil;
import com.selvonia.clearn.app.student.net.FileUtils;
import com.selvonia.clearn.app.student.net.ProgressListener;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;

public class LaunchActivity extends Activity implements ProgressListener {
    String apkName;

    /**
     * Static, so the directory path is computed once, when the class is initialised.
     */
    final static String apkDir = FileUtils.getTmpDir().getAbsolutePath();

    private DownloadProgressHandler progressHandler;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        initPush();
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();

        PushAgent.getInstance(this).onAppStart();

        mPushAgent.setDebugMode(false);

        StudentApi.getAppVersion(this, new LaunchUpdateCallback(this, this));

        progressHandler = new DownloadProgressHandler(this);
    }

    void goToLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        MobclickAgent.onKillProcess(this);
        finish();
    }

    /* (non-Javadoc)
     * @see com.selvonia.clearn.app.student.net.ProgressListener#onProgress(long, long, boolean)
     */
    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        // The product is computed in long before dividing, so large sizes do not overflow: 512 of
        // 2048 bytes gives 51200 / 2048 = 25. When done is true the value is 100 whatever the
        // counts. The percentage travels in msg.what.
        int progress = done ? 100 : (int) (100 * bytesRead / contentLength);
        Message msg = new Message();
        msg.what = progress;
        progressHandler.sendMessage(msg);
    }

    public void checkVersion(JSONObject response) {
        String curVersion = AppContextUtil.getVersionName(this);
        String latestVersion = response.getJSONObject("zhx-student").getString("version");
        com.apkfuns.logutils.b_2.a(curVersion);
        // Only a strictly newer server version prompts; an equal or older one goes straight to
        // login.
        if (compareVersions(latestVersion, curVersion) > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // setCancelable(false) stops Back from closing the dialog. The user must pick cancel
            // (ExitDialogListener) or confirm (UpdateDialogListener, which is given the response).
            builder.setTitle("发现新版本")
                    .setMessage("需要更新到最新版本才能使用本软件，确定下载更新么？")
                    .setNegativeButton("取消", new ExitDialogListener(this))
                    .setPositiveButton("确定", new UpdateDialogListener(this, response)).setCancelable(false)
                    .show();
        } else {
            goToLogin();
        }
    }

    /**
     * Compares dot-separated versions part by part as numbers. Each part keeps only its leading
     * digits after trimming, and missing or non-numeric parts count as 0. "1.10" vs "1.9" gives 10
     * > 9, so 1. "2.0" vs "2" gives 0. "1.2-beta" vs "1.2" cuts "2-beta" to "2", so 0.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim().replaceAll("\\D.*$", "") : "";
            String sb = i < pb.length ? pb[i].trim().replaceAll("\\D.*$", "") : "";
            long na = sa.isEmpty() ? 0 : Long.parseLong(sa);
            long nb = sb.isEmpty() ? 0 : Long.parseLong(sb);
            if (na != nb) {
                return na > nb ? 1 : -1;
            }
        }
        return 0;
    }

    public void installApk(String apkPath) {
        // apkPath is a file name relative to apkDir; a missing file only shows a retry toast.
        File apkfile = new File(apkDir, apkPath);
        if (!apkfile.exists()) {
            ToastUtils.show(this, "抱歉，下载失败,请重试！");
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with the package-archive MIME type hands the file to the system installer.
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        startActivity(i);
        // Ending here means nothing continues to login once the install has been launched.
        MobclickAgent.onKillProcess(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so MobclickAgent sees each visible period of this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
