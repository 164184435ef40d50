/*
 * Drives the send-verification button through a countdown. Every tick disables it, shows the whole
 * seconds left and sets captchaSent. Finishing restores the clickable green button with its
 * original label and clears the flag.
 */
package com.selvonia.clearn.app.student.activity;

import android.os.CountDownTimer;

import com.selvonia.clearn.app.student.R;

class RegisterVerifyCountDownTimer extends CountDownTimer {
    private final RegisterActivity activity;

    public RegisterVerifyCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.mSendverifyButton.setClickable(true);
        activity.mSendverifyButton.setText("获取验证码");
        activity.mSendverifyButton.setBackgroundResource(R.drawable.btn_green);
        activity.captchaSent = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.mSendverifyButton.setClickable(false);
        activity.mSendverifyButton.setBackgroundResource(R.drawable.btn_disable);
        // Integer division drops the fraction; for example, 45,300 ms left shows "45秒".
        activity.mSendverifyButton.setText(millisUntilFinished / 1000 + "秒");
        activity.captchaSent = true;
    }
}
