/*
 * Lets the student change their password. The base activity's button runs onButtonClick, which
 * checks the captcha first and then validates the three password fields. Only when both pass does
 * it call StudentApi.changePassword, using the values that validateInput stored in oldPassword and
 * newPassword. validateInput must therefore run before changePassword. The captcha is redrawn
 * after every submit attempt, pass or fail, and whenever the student taps it.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.selvonia.clearn.app.student.view.CaptchaView;

public class ModifyPasswordActivity extends BaseActivity {

	@Bind(R.id.oldpassword_edit) EditText mOldpasswordEditText;
	@Bind(R.id.newpassword_edit) EditText mNewpasswordEditText;
	@Bind(R.id.newpasswordagain_edit) EditText mNewpasswordagainEditText;
	@Bind(R.id.captcha_edit) EditText mCaptchaEditText;
	@Bind(R.id.captcha_view) CaptchaView mCaptchaView;

	/**
	 * Filled by validateInput and read by changePassword; until validation runs these hold the
	 * previous attempt's values or null.
	 */
	private String oldPassword;
	private String newPassword;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_password;
	}

	@Override
	protected void initView() {
		setTitle2("修改密码");
		setButtonText("确认提交");
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setupContent() {

	}

	@Override public void onButtonClick() {

		//验证码比较
		String inputCaptcha = mCaptchaEditText.getText().toString();
		if (mCaptchaView.checkCode(inputCaptcha)) {
			if (validateInput()) {
				changePassword();
			}
		} else{
			ToastUtils.show(this, "验证码输入错误");

		}
		// Redrawing after each attempt means every submit, successful or not, needs a freshly
		// drawn code.
		mCaptchaView.onReDraw();

	}

	@OnClick(R.id.captcha_view)
	public void onCapthcaViewClick(View view) {
		mCaptchaView.onReDraw();
	}

	private void changePassword() {
		StudentApi.changePassword(this, oldPassword, newPassword, new ModifyPasswordCallback(this, this));
	}

	/**
	 * Rules are checked in order and only the first failure is toasted; for example "abc" fails
	 * the length check, "123456" fails the pure-digit check, "abc 12" fails on the space, and
	 * "abc123" returns true.
	 */
	private boolean validateInput() {
		boolean isInputValid = false;
		oldPassword = mOldpasswordEditText.getText().toString();
		newPassword = mNewpasswordEditText.getText().toString();
		String newPassworAgain = mNewpasswordagainEditText.getText().toString();

		if (StringUtils.isEmpty(oldPassword)) {
			ToastUtils.show(this, "旧密码不能为空");
		} else if (StringUtils.isEmpty(newPassword) || StringUtils.isEmpty(newPassworAgain)) {
			ToastUtils.show(this, "请输新密码");
		} else if (!newPassword.equals(newPassworAgain)) {
			ToastUtils.show(this, "两次输入的密码不同，请重试");
		} else {
			if (newPassword.length() < 6|| newPassword.length() > 16) {
				ToastUtils.show(this, "密码长度不能小于6位或者大于16位");
			} else if (StringUtils.matches(newPassword, "^(\\d+|[A-Za-z]+)$") || newPassword.contains(" ")) {
				ToastUtils.show(this, "密码不能为纯字母或纯数字或存在空格");
			} else {
				isInputValid = true;
			}
		}
		return isInputValid;
	}
}
