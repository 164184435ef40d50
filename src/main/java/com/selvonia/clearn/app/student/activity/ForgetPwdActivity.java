/*
 * Runs a three-step password reset: enter a mobile number and request a code, type the code, then
 * set a new password. The step field decides what the shared bottom button and the back action do.
 * showStep1, showStep2 and showStep3 keep step in line with which of the three layouts is visible.
 * The number used for resends and for the reset is the one stored when the code was first
 * requested, not the edit box's current text. This class only reads verifyCode and only resets
 * mobileVerified to false.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class ForgetPwdActivity extends BaseActivity {
	@Bind({ R.id.forget_step1 })
	LinearLayout mStep1;

	@Bind({ R.id.forget_mobile })
	EditText mMobileEditText;

	@Bind({ R.id.forget_step2 })
	LinearLayout mStep2;

	@Bind({ R.id.forget_mobile_verify_hint })
	TextView mMobileHintTextView;

	// 验证码文本框
	@Bind({ R.id.forget_verify })
	EditText mVerifyEditText;

	VerifyCountDownTimer helper;

	@Bind({ R.id.forget_verifyagain })
	Button mVerifyagainButton;

	@Bind({ R.id.forget_step3 })
	LinearLayout mStep3;

	// 密码文本框
	@Bind({ R.id.forget_password })
	EditText mPassowrdEditText;

	// 确认密码文本框
	@Bind({ R.id.forget_confirm_password })
	EditText mConfirmpasswordEditText;

	// 验证码
	String verifyCode;

	// 是否验证通过
	boolean mobileVerified;

	// 当前页码
	private int step;

	/**
	 * Set only when a correctly formatted number is submitted in step 1. It is then reused for
	 * resends, the step 2 hint and the reset request.
	 */
	private String mobile;

	/**
	 * Built once in initData and shared by the first code request and every resend.
	 */
	private ApiCallback sendCodeCallback;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forget_pwd;
	}

	@Override
	protected void initView() {
		setTitle2("找回密码");
		setButtonText("下一步");
	}

	@Override
	protected void initData() {
		// Starting on step 1 with mobileVerified false means the first button press always goes
		// through format checking and a code request.
		step = 1;
		mobileVerified = false;
		sendCodeCallback = new VerifyCodeCallback(this, this);
	}

	@Override
	protected void setupContent() {

	}

	/**
	 * Returning to step 1 and pressing the button again with an unchanged number skips a new
	 * request when mobileVerified is true. A changed or unverified number is format-checked before
	 * sending.
	 */
	public void sendVerifyCode() {
		// Because of short-circuit evaluation, mobile is read only when mobileVerified is true.
		if (mobileVerified && mobile.equals(mMobileEditText.getText().toString())) {
			showStep2();
		} else {
			if (StringUtils.isMobile(mMobileEditText.getText().toString())) {
				mobile = mMobileEditText.getText().toString();
				// The main button is made unclickable before sending, so the request cannot be
				// fired twice while it is pending.
				mButton.setClickable(false);
				StudentApi.requestVerifyCode(this, mobile, "1", sendCodeCallback);
			} else {
				ToastUtils.show(this, "您的联系方式输入错误");
			}
		}
	}

	/**
	 * The typed text must equal verifyCode exactly, including case and whitespace. Only then does
	 * the flow advance to step 3.
	 */
	private void checkVerifyCode() {
		if (verifyCode.equals(mVerifyEditText.getText().toString())) {
			showStep3();
		} else {
			ToastUtils.show(this, "验证码输入错误");
		}
	}

	public void resetPassword() {
		if (validatePassword()) {
			String confirmPassword = mConfirmpasswordEditText.getText().toString();
			// The confirm field is sent because validatePassword has already required it to equal
			// the password field.
			StudentApi.resetPassword(this, mobile, confirmPassword, new ForgetPwdFinishCallback(this, this));
		}
	}

	@Override
	public void onBack() {
		// Step 1 reports the process end to MobclickAgent and closes the screen. Steps 2 and 3
		// step back one page without clearing any entered text.
		switch (step) {
			case 1:
				MobclickAgent.onKillProcess(this);
				finish();
				break;
			case 2:
				showStep1();
				break;
			case 3:
				showStep2();
				break;
			default:
				break;
		}
	}

	// 按当前步骤处理按钮点击
	@Override
	public void onButtonClick() {
		switch (step) {
			case 1:
				sendVerifyCode();
				break;
			case 2:
				checkVerifyCode();
				break;
			case 3:
				resetPassword();
				break;
			default:
				break;
		}
	}

	/**
	 * Each showStep method sets step first and hides the other two layouts, so exactly one step
	 * layout is visible and step matches it.
	 */
	private void showStep1() {
		step = 1;
		mStep2.setVisibility(View.GONE);
		mStep3.setVisibility(View.GONE);
		mStep1.setVisibility(View.VISIBLE);
		setButtonText("下一步");
	}

	final void showStep2() {
		step = 2;
		mStep1.setVisibility(View.GONE);
		mStep3.setVisibility(View.GONE);
		mStep2.setVisibility(View.VISIBLE);
		// Shows the stored number, which may differ from the text left in the step 1 field.
		mMobileHintTextView.setText(mobile);
		setButtonText("下一步");
	}

	private void showStep3() {
		step = 3;
		mStep1.setVisibility(View.GONE);
		mStep2.setVisibility(View.GONE);
		mStep3.setVisibility(View.VISIBLE);
		setButtonText("完成");
	}

	@OnClick(R.id.forget_verifyagain)
	public void onVerifyAgainButtonClick(View view) {
		StudentApi.requestVerifyCode(this, mobile, "1", sendCodeCallback);
	}

	/**
	 * Checks run in order and only the first failure is shown. "abc" in both fields fails the
	 * length check (3 < 6). "abcdefg" passes length but is letters only. "abc1234" passes every
	 * check.
	 */
	private boolean validatePassword() {
		boolean result = false;
		String password = mPassowrdEditText.getText().toString();
		String confirmPassword = mConfirmpasswordEditText.getText().toString();
		// This message appears only when both fields are empty. If just one is empty, the
		// inequality check reports it instead.
		if (StringUtils.isEmpty(password) && StringUtils.isEmpty(confirmPassword)) {
			ToastUtils.show(this, "请输新密码");
		} else if (!password.equals(confirmPassword)) {
			ToastUtils.show(this, "两次输入的密码不同，请重试");
		} else if (password.length() < 6 || password.length() > 16) {
			ToastUtils.show(this, "密码长度不能小于6位或者大于16位");
		} else if (StringUtils.matches(password, "^(\\d+|[A-Za-z]+)$") || password.contains(" ")) {
			ToastUtils.show(this, "密码不能为纯字母或纯数字或存在空格");
		} else {
			result = true;
		}
		return result;
	}
}
