/*
 * Waits for an outgoing VoIP call to a teacher to connect, then hands the answered call to
 * WhiteBoardActivity. onCreate binds the views and registers a receiver for screen-off and
 * close-system-dialogs broadcasts. It then schedules a 10-second timeout and reads the
 * DiagnosisInfo extra; a teacher with a mobile number leads to StudentApi.createAnswerRequest.
 * From onResume on, VoipCallManager reports call events here, and each event updates the status
 * text and callState.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.net.CallErrorMessages;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.selvonia.clearn.app.student.net.VoipCallListener;
import com.selvonia.clearn.app.student.net.VoipCallManager;
import com.yuntongxun.ecsdk.VideoRatio;

/**
 * 等待接通界面
 * <p>
 */
public class VoiceCallActivity extends Activity implements VoipCallListener {

    @Bind(R.id.iv_head)
    SimpleDraweeView mHeadImageView;
    @Bind(R.id.tv_name)
    TextView mNameTextView;
    @Bind(R.id.tv_state)
    TextView mStateTextView;

    /**
     * Nothing in this class assigns these three. They are only read, to release the call and to
     * pass on to WhiteBoardActivity.
     */
    String voiceCallId, callId;
    int totalTime;
    /**
     * Call progress is 1 once the extra is read, 2 while dialling and 3 when answered. Each exit
     * in this class sets it to -1 first.
     */
    int callState;

    DiagnosisInfo diagnosisInfo;
    /**
     * Registered in initReceiver and unregistered in onDestroy, so the two must stay paired.
     */
    BroadcastReceiver receiver;

    private void initReceiver() {
        ButterKnife.bind(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        receiver = new VoiceCallScreenReceiver(this);
        registerReceiver(receiver, filter);
        LogUtils.a("registerReceiver");
        scheduleTimeout();
    }

    private void scheduleTimeout() {
        // The Handler is created on the thread running onCreate, so the runnable runs there 10,000
        // ms (10 s) later.
        new Handler().postDelayed(new VoiceCallTimeoutRunnable(this), 1000 * 10);
    }

    private void loadDiagnosisInfo() {
        callState = 1;
        diagnosisInfo = getIntent().getParcelableExtra("info");
        // Without an "info" extra no call starts and the screen keeps its initial layout.
        if (diagnosisInfo != null) {
            mHeadImageView.setImageURI(Uri.parse(diagnosisInfo.getAnswerAvatar()));
            // Shows only the first character of the answer name plus "老师". An empty or missing
            // name shows "老师" alone.
            mNameTextView.setText(StringUtils.left(StringUtils.defaultString(diagnosisInfo.getAnswerName()), 1) + "老师");
            // Only a null mobile leaves the screen; an empty string still goes on to startCall.
            if (diagnosisInfo.getAnswerMobile() == null) {
                mStateTextView.setText("抱歉，老师未留联系方式");
                ToastUtils.show(this, "抱歉，老师未留联系方式");
                onBackPressed();
            } else {
                startCall();
            }
        }
    }

    private void startCall() {
        // A previous call still counted as answered blocks a new one: the user is told and the
        // screen closes.
        if (VoipCallManager.isCallAnswered()) {
            ToastUtils.show(this, "正在结束上次通话，请稍后再试");
            mStateTextView.setText("正在结束上次通话，请稍后再试");
            onBackPressed();
        } else {
            // The callback is told not to show its own action messages.
            StudentApi.createAnswerRequest(this,
                    diagnosisInfo.getAnswerUserId(), diagnosisInfo.getId(),
                    diagnosisInfo.getSubject(),
                    new VoiceCallStartCallback(this, this).setShowActionMessages(false));
        }
    }

    @Override
    public void onVideoRatioChanged(VideoRatio videoRatio) {
        LogUtils.a("onVideoRatioChanged");
        ToastUtils.show(this, "onVideoRatioChanged");
    }

    @Override
    public void onCallProceeding(String s) {
        LogUtils.a("onCallProceeding");
        mStateTextView.setText("正在拨号");
        callState = 2;
    }

    @Override
    public void onCallFailed(String s, int i) {
        LogUtils.a("onMakeCallFailed" + i + CallErrorMessages.getMessage(i));
        String msg = CallErrorMessages.getMessage(i);
        mStateTextView.setText(msg);
        ToastUtils.show(this, msg);
        // The call is released for every failure code. Only 175404 also closes the screen; for
        // other codes the error message stays shown.
        VoipCallManager.releaseCall(s);
        if (i == 175404) {
            callState = -1;
            finish();
        }
    }

    @Override
    public void onCallAlerting(String s) {
        LogUtils.a("onCallAlerting");
        mStateTextView.setText("等待接听");
    }

    @Override
    public void onCallAnswered(String s) {
        LogUtils.a("onCallAnswered");
        callState = 3;
        ToastUtils.show(this, "开始通话");
        mStateTextView.setText("开始通话");
        // The ids and totalTime are handed on so the whiteboard screen can load the live page and
        // time the call.
        Intent intent = new Intent(this, WhiteBoardActivity.class);
        intent.putExtra("voicecallid", voiceCallId);
        intent.putExtra("callid", callId);
        intent.putExtra("totaltime", totalTime);
        startActivity(intent);
        // callState drops from 3 straight to -1 because this screen finishes as soon as the
        // whiteboard starts.
        callState = -1;
        finish();
    }

    @Override
    public void onCallReleased(String s) {
        LogUtils.a("onCallReleased");
        mStateTextView.setText("已挂机");
        callState = -1;
        finish();
    }

    @Override
    public void onBackPressed() {
        LogUtils.a("onbackpressed");
        callState = -1;
        // The release is skipped while no call id is known.
        if (callId != null) {
            VoipCallManager.releaseCall(callId);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialised before setContentView, so it is ready when the layout's
        // SimpleDraweeView is inflated.
        Fresco.initialize(this);
        // Keeps the screen on while waiting for the call to connect.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_waiting_connect);
        ButterKnife.bind(this);
        // The receiver and timeout are set up before the info is loaded, so they exist even when
        // loadDiagnosisInfo leaves at once.
        initReceiver();
        loadDiagnosisInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        LogUtils.a("unregisterReceiver");
    }

    @OnClick(R.id.btn_release)
    public void onReleaseButtonClick() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume so call events reach this activity while it is in front.
        VoipCallManager.setListener(this);
    }
}
