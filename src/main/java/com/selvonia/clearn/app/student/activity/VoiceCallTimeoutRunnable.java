/*
 * Timeout step for the voice-call screen. If callState is 1 when it runs, it shows a toast and
 * leaves through onBackPressed; in any other state it does nothing.
 */
package com.selvonia.clearn.app.student.activity;

import com.apkfuns.logutils.b_2;
import com.selvonia.clearn.app.student.net.ToastUtils;

class VoiceCallTimeoutRunnable implements Runnable {
  final VoiceCallActivity activity;

  VoiceCallTimeoutRunnable(VoiceCallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    b_2.a("执行 Handler");
    if (this.activity.callState == 1) {
      ToastUtils.show(activity, "老师不在线或正忙，请稍后再试");
      b_2.a("连接超时————————");
      this.activity.onBackPressed();
    }
  }
}
