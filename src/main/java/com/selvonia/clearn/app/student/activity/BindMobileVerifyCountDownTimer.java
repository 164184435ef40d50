/*
 * Counts down after a verification code is sent: while it runs, the activity's send button is
 * locked and shows the seconds left, and codeSent is true; when it ends, the button is restored.
 */
package com.selvonia.clearn.app.student.activity;

import android.os.CountDownTimer;

import com.selvonia.clearn.app.student.R;

class BindMobileVerifyCountDownTimer extends CountDownTimer {
  final BindMobileActivity activity;

  public BindMobileVerifyCountDownTimer(BindMobileActivity bindMobileActivity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = bindMobileActivity;
  }

  @Override
  public void onFinish() {
    this.activity.mSendverifyButton.setClickable(true);
    this.activity.mSendverifyButton.setText("获取验证码");
    this.activity.mSendverifyButton.setBackgroundResource(R.drawable.weike_verify_button_background);
    // Cleared together with the restored "获取验证码" label, so the flag and the button change state in
    // the same step.
    activity.codeSent = false;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    this.activity.mSendverifyButton.setClickable(false);
    this.activity.mSendverifyButton.setBackgroundResource(R.drawable.btn_verify_button_disable_background);
    // Integer division rounds down, so 59,400 ms left shows "59秒".
    this.activity.mSendverifyButton.setText(millisUntilFinished / 1000 + "秒");
    activity.codeSent = true;
  }
}
