/*
 * Handles the reply to starting a voice call. If the account has minutes, it stores the server's
 * voiceCallId and places a VoIP voice call to the diagnosis's answer mobile, keeping the returned
 * callId on the activity. Otherwise it shows a toast.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.b_2;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.selvonia.clearn.app.student.net.VoipCallManager;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;

class VoiceCallStartCallback extends ApiCallback {
  final VoiceCallActivity activity;

  VoiceCallStartCallback(VoiceCallActivity activity, Activity basicActivity) {
    super(basicActivity);
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject response) {
    // A reply without totalTime, or a callState of -1, places no call.
    if (response.containsKey("totalTime") && this.activity.callState != -1) {
      this.activity.totalTime = response.getIntValue("totalTime");
      // E.g. a totalTime of 0 or below skips dialing and shows the toast instead.
      if (this.activity.totalTime > 0) {
        this.activity.voiceCallId = response.getString("voiceCallId");
        this.activity.callId = VoipCallManager.makeCall(CallType.VOICE, this.activity.diagnosisInfo.getAnswerMobile(), this.activity.voiceCallId);
        b_2.a(activity.callId);
      } else {
        ToastUtils.show(activity, "账户没有可用的语音通话分钟数，请充值后重试");
      }
    }
  }
}
