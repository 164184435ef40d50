/*
 * Shows the live whiteboard page for an answered voice call and times the call. onCreate binds the
 * views and registers a screen-off and close-system-dialogs receiver. It starts the whiteboard
 * only when the "voicecallid" and "callid" extras are both present. Starting turns the loudspeaker
 * on, loads the page, starts the chronometer and reports a duration of "0"; after that, ticks go
 * to WhiteBoardChronometerListener. Back asks for confirmation, and a released call stops the
 * timer and finishes.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Chronometer;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.ApiUrls;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.selvonia.clearn.app.student.net.VoipCallListener;
import com.selvonia.clearn.app.student.net.VoipCallManager;
import com.yuntongxun.ecsdk.VideoRatio;

/**
 * 语音通话白板
 * <p>
 */
public class WhiteBoardActivity extends Activity implements VoipCallListener {

    String callId;
    private String voiceCallId;
    /**
     * Time allowance from the "totaltime" extra, 0 when the extra is absent.
     */
    private int totalTime;

    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.time)
    Chronometer mTimeText;

    BroadcastReceiver receiver;

    private void initView() {
        ButterKnife.bind(this);
        // The "%s" format shows the chronometer's plain elapsed text.
        mTimeText.setFormat("%s");
        registerScreenReceiver();
    }

    /**
     * Does nothing until the elapsed value reaches totalTime, so both must share one unit. After
     * that the timer turns red and a grace window of 300 follows. For example, with totalTime 600,
     * at 650 the toast counts down 250 seconds. At 900 the difference is exactly 300, so the call
     * is released.
     */
    void onMinuteElapsed(long elapsedRealtime) {
        if (elapsedRealtime >= totalTime) {
            mTimeText.setTextColor(getResources().getColor(R.color.red));
            if (elapsedRealtime - totalTime < 300) {
                ToastUtils.show(this, String.format("账户可用分钟数已用完，请在%d秒内结束通话", 300 - (elapsedRealtime - totalTime)));
            } else {
                ToastUtils.show(this, "通话已超时5分钟，强制下线，请充值后继续");
                VoipCallManager.releaseCall(callId);
            }
        }
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        receiver = new WhiteBoardScreenReceiver(this);
        registerReceiver(receiver, filter);
        LogUtils.a("registerReceiver");
    }

    private void readIntentExtras() {
        voiceCallId = getIntent().getStringExtra("voicecallid");
        callId = getIntent().getStringExtra("callid");
        totalTime = getIntent().getIntExtra("totaltime", 0);
        // Without both ids nothing loads and the chronometer never starts.
        if (voiceCallId != null && callId != null) {
            startWhiteBoard();
        }
    }

    private void startWhiteBoard() {
        LogUtils.a("speaker:" + VoipCallManager.isLoudSpeakerOn());
        VoipCallManager.enableLoudSpeaker();
        LogUtils.a("speaker:" + VoipCallManager.isLoudSpeakerOn());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The id is appended directly to the live URL with no separator added.
        mWebView.loadUrl(ApiUrls.whiteboardLiveUrl() + voiceCallId);
        // The base is set to now so the chronometer counts from zero.
        mTimeText.setBase(SystemClock.elapsedRealtime());
        mTimeText.start();
        reportDuration("0");
        LogUtils.a(voiceCallId + ":" + totalTime);
        mTimeText.setOnChronometerTickListener(new WhiteBoardChronometerListener(this));
    }

    /**
     * Submits a duration string for voiceCallId with the callback's action messages turned off.
     */
    final void reportDuration(String duration) {
        StudentApi.submitTalkTime(this, voiceCallId, duration, new WhiteBoardCallback(this, this).setShowActionMessages(false));
    }

    /**
     * Call events before release are ignored on this screen.
     */
    @Override
    public void onVideoRatioChanged(VideoRatio videoRatio) {
    }

    @Override
    public void onCallProceeding(String s) {
    }

    @Override
    public void onCallFailed(String s, int i) {
    }

    @Override
    public void onCallAlerting(String s) {
    }

    @Override
    public void onCallAnswered(String s) {
    }

    @Override
    public void onCallReleased(String s) {
        // The chronometer is stopped before finishing so the timer stops advancing.
        mTimeText.stop();
        finish();
    }

    @OnClick(R.id.back)
    public void onBackButtonClick() {
        onBackPressed();
    }

    /**
     * Back never closes the screen by itself: super is not called, and with no callId nothing
     * happens. Confirming runs WhiteBoardLeaveDialogListener; the null cancel listener only
     * dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        if (callId != null) {
            new AlertDialog.Builder(this).setTitle("确定结束语音答疑吗？").setPositiveButton("确定",
                    new WhiteBoardLeaveDialogListener(this)).setNegativeButton("取消", null).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_whiteboard);

        initView();
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done through initView.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume so a call release reaches onCallReleased.
        VoipCallManager.setListener(this);
    }

    @OnClick(R.id.time)
    public void onclick() {
        // Tapping the timer turns the loudspeaker back on.
        VoipCallManager.enableLoudSpeaker();
        LogUtils.a("speaker:" + VoipCallManager.isLoudSpeakerOn());
    }
}
