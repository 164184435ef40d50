/*
 * Shows the invite-classmates screen with a captcha that is redrawn on each tap. The send button
 * only shows a toast saying invitations are not supported in the test build, and the captcha input
 * is never read.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.selvonia.clearn.app.student.view.CaptchaView;

public class InventClassmatesActivity extends BaseActivity
{
    @Bind({R.id.captcha_textfield})
    EditText mCaptchaTextView;

    @Bind({R.id.captcha_canvas})
    CaptchaView mCaptchaView;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_invent_classmates;
    }

    @Override
    protected void initView() {
        setTitle2("邀请同学");
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void setupContent()
    {
    }

    @OnClick(R.id.captcha_canvas)
    public void onCapthcaViewClick(View v) {
        mCaptchaView.onReDraw();
    }

    @OnClick(R.id.send_invitation)
    public void onSendButtonClick() {
        ToastUtils.show(this, "内测版本暂时不支持邀请功能");
    }
}
