/*
 * Sends a debounced click, along with the clicked view, to ForgetPwdActivity's
 * onVerifyAgainButtonClick. The ButterKnife base class drops further clicks until the main thread
 * has handled the current one.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyAgainClickListener extends DebouncingOnClickListener
{

    final ForgetPwdActivity$$ViewBinder binder;
    final ForgetPwdActivity activity;

    @Override
    public void doClick(View view)
    {
        activity.onVerifyAgainButtonClick(view);
    }

    VerifyAgainClickListener(ForgetPwdActivity$$ViewBinder forgetpwdactivity$$viewbinder, ForgetPwdActivity forgetpwdactivity)
    {
        super();
        binder = forgetpwdactivity$$viewbinder;
        activity = forgetpwdactivity;
    }
}
