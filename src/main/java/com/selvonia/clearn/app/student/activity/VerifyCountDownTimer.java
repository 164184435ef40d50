/*
 * Countdown that locks ForgetPwdActivity's resend-code button while it runs and unlocks it at the
 * end. It uses mobileVerified as the running flag that VerifyCodeCallback reads before replacing
 * the timer.
 */
package com.selvonia.clearn.app.student.activity;

import android.os.CountDownTimer;

import com.selvonia.clearn.app.student.R;

class VerifyCountDownTimer extends CountDownTimer
{

    final ForgetPwdActivity activity;

    public VerifyCountDownTimer(ForgetPwdActivity forgetpwdactivity, long l, long l1)
    {
        super(l, l1);
        activity = forgetpwdactivity;
    }

    @Override
    public void onFinish()
    {
        activity.mVerifyagainButton.setClickable(true);
        activity.mVerifyagainButton.setBackgroundResource(R.drawable.weike_verify_button_background);
        activity.mVerifyagainButton.setText("\u91CD\u53D1\u9A8C\u8BC1\u7801");
        activity.mobileVerified = false;
    }

    @Override
    public void onTick(long l)
    {
        activity.mVerifyagainButton.setClickable(false);
        activity.mVerifyagainButton.setBackgroundResource(R.drawable.btn_verify_button_disable_background);
        // Seconds are truncated. With the 60000 ms total and 1000 ms step, a tick at l = 45500
        // shows 45.
        activity.mVerifyagainButton.setText(String.format("\u91CD\u53D1\u9A8C\u8BC1\u7801(%d\u79D2)", Long.valueOf(l / 1000L)));
        activity.mobileVerified = true;
    }
}
