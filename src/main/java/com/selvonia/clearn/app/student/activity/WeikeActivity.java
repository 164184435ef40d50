/*
 * Plays a micro-lesson in a fullscreen WebView that keeps the screen on. onCreate binds the view
 * and reads the "weike" extra. When the extra is present, the page loads from the whiteboard play
 * URL with JavaScript on and a WeikeJsInterface exposed to the page as "player". Back stops
 * playback through the page's script, and resume and pause are reported to MobclickAgent.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.ApiUrls;
import com.umeng.analytics.MobclickAgent;

/**
 * 微课
 * <p>
 * <p>
 * 使用webview播放微课。活动无返回值。
 */
public class WeikeActivity extends Activity {

    @Bind(R.id.weike_web_view)
    WebView mWebView;

    String weikeUrl;

    private void readWeikeUrl() {
        weikeUrl = getIntent().getStringExtra("weike");
        // Without the extra the WebView stays empty.
        if (weikeUrl != null) {
            loadWeikeWebPage();
        }
    }

    private void loadWeikeWebPage() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // For example, a "weike" value of 42 gives the play URL followed by "/42?fullscreen=true".
        String loadUrl = ApiUrls.whiteboardPlayUrl() + "/" + weikeUrl + "?fullscreen=true";
        LogUtils.a(loadUrl);
        mWebView.loadUrl(loadUrl);
        mWebView.addJavascriptInterface(new WeikeJsInterface(this, this), "player");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The stopPlay script is sent after super.onBackPressed has begun finishing the activity;
        // the WebView is still attached at that point.
        mWebView.loadUrl("javascript:whiteboard.stopPlay()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_weike);
        ButterKnife.bind(this);
        readWeikeUrl();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
