/*
 * Drives phone registration: the user requests a code for a phone number, fills in password and
 * code, and validateInput must pass before the account is submitted together with any invite code
 * from the launching intent. Launch extras read in initData decide in setupContent whether the
 * password row is shown or filled with a generated value. Server replies arrive through the
 * callback objects passed to StudentApi. When the screen opened with request code 1 returns
 * RESULT_OK, this one also returns RESULT_OK and goes back.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;

public class RegisterActivity extends BaseActivity {
	
	boolean captchaSent;
	RegisterVerifyCountDownTimer presenter;
	@Bind(R.id.accountEditText) EditText mPhoneNumberEditText;
	@Bind(R.id.passwordEditText) EditText mPasswordEditText;
	@Bind(R.id.captchaEditText) EditText mCaptchaEditText;
	@Bind(R.id.sendverifyButton) Button mSendverifyButton;
	@Bind(R.id.passwordLayout) LinearLayout mPasswordLayout;
	
	String phoneNumber;
	/**
	 * Code held for comparison with what the user typed; while it is null, validateInput rejects
	 * every submit with the prompt to get a code first.
	 */
	String captchaCode;
	private boolean noPassword;
	private String inviteCode;
	
	/**
	 * Request code 1 here is the one onActivityResult checks before finishing with RESULT_OK.
	 */
	final void openCompleteInfo(){
		Intent intent = new Intent(this, CompleteInfoActivity.class);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Checks run in a fixed order and only the first failure is shown as a toast, so a missing
	 * code is reported before any empty field.
	 */
	private boolean validateInput(){
		boolean validateOk = false;
		
		String password = mPasswordEditText.getText().toString();
		String captcha = mCaptchaEditText.getText().toString();
		String phone = mPhoneNumberEditText.getText().toString();
		
		if (captchaCode == null) {
			ToastUtils.showToast(this, "请获取验证码");
		} else if (StringUtils.isEmpty(phone)) {
			ToastUtils.showToast(this, "请输入手机号");
		} else if (StringUtils.isEmpty(password)) {
			ToastUtils.showToast(this, "请输入密码");
		} else if (StringUtils.isEmpty(captcha)) {
			ToastUtils.showToast(this, "请输入验证码");
		} else if (! captchaCode.equals(captcha)) {
			ToastUtils.showToast(this, "验证码输入错误");
		} else if (password.length() < 6 || password.length() > 16) {
			ToastUtils.showToast(this, "密码长度不能小于6位或者大于16位");
		} else if (StringUtils.matches(password, "^(\\d+|[A-Za-z]+)$") || password.contains(" ")) {
			ToastUtils.showToast(this, "密码不能为纯字母或纯数字或存在空格");
		} else {
			validateOk = true;
		}
		
		return validateOk;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}
	
	@Override
	protected void initView() {
		setTitle2("用户注册");
	}
	
	@Override
	protected void initData() {
		captchaSent = false;
		inviteCode = getIntent().getStringExtra("code");
		noPassword = getIntent().getBooleanExtra("noPassword", false);
	}
	
	@Override
	protected void setupContent() {
		// The generated password is four letters followed by four digits, 8 characters of mixed
		// kinds, so it passes the length and character checks in validateInput while the row stays
		// hidden.
		if (noPassword) {
			mPasswordLayout.setVisibility(View.GONE);
			String password = org.apache.commons.lang3.RandomStringUtils.randomAlphabetic(4)
					+ org.apache.commons.lang3.RandomStringUtils.randomNumeric(4);
			mPasswordEditText.setText(password);
		} else {
			mPasswordLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			onBack();
		}
	}
	
	@OnClick(R.id.registerButton) 
	public void onRegisterButtonClick(View view){
		if (validateInput()) {
			// 注册提交
			String phoneNumber = mPhoneNumberEditText.getText().toString();
			String password = mPasswordEditText.getText().toString();
			String captchaCode = this.captchaCode;
			StudentApi.registerAccount(
				this, phoneNumber, password, captchaCode, inviteCode,
				new RegisterLoginCallback(this, this).setMessage("正在提交注册信息，请稍后...")
			);
		}
	}
	
	@OnClick(R.id.sendverifyButton) 
	public void onSendVierifyButtonClick(View view){
		phoneNumber = mPhoneNumberEditText.getText().toString();
		// Only a number accepted by StringUtils.isPhoneNumber triggers a request; otherwise a
		// toast reports bad contact details and nothing is sent.
		if (StringUtils.isPhoneNumber(phoneNumber)) {
			StudentApi.requestVerifyCode(
				this, phoneNumber, "2", 
				new RegisterVerifyCodeCallback(this, this));
		} else {
			ToastUtils.showToast(this, "您的联系方式输入错误");
		}
	}
	
}
