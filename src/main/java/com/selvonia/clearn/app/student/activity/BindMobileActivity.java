/*
 * Binds a phone number to the account in two steps. The send button checks the number's format and
 * requests a verification code for it. The finish button checks the inputs against the stored
 * number and code, then calls updateMobile. A null verifyCode counts as no code having been
 * obtained yet.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;

public class BindMobileActivity extends BaseActivity{
	
	@Bind(R.id.bind_mobile_mobile_input) EditText mMobileEditText;
	@Bind(R.id.bind_mobile_captcha_input) EditText mCaptchaEditText;
	@Bind(R.id.bind_mobile_send_captcha_btn) Button mSendverifyButton;
	
	/**
	 * Code to compare the user's entry against; while it is null, finishing is blocked with a
	 * prompt to get a code.
	 */
	String verifyCode;
	
	/**
	 * Number from the most recent send tap; it is set before the format check, so it is
	 * overwritten even when that check fails.
	 */
	String mobile;
	
	boolean codeSent;
	
	BindMobileVerifyCountDownTimer captchaCallback;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_bind_mobile;
	}

	@OnClick(R.id.bind_mobile_send_captcha_btn)
	public void onSendVierifyButtonClick(View v){
		// Read at tap time, so the stored number is always what the field held when the code was
		// requested.
		this.mobile = mMobileEditText.getText().toString();
		if(StringUtils.isMobileNumber(mobile)){
			StudentApi.requestVerifyCode(this, mobile, "2", new BindMobileVerifyCallback(this,this));
		}else{
			ToastUtils.show(this, "您的联系方式输入错误");
		}
	}
	
	/**
	 * Checks run in order and only the first failure is shown. For example, if a code was
	 * requested for number A and the field now holds B, the number-changed message appears even
	 * when the captcha is correct. Returns true only when every check passes.
	 */
	private boolean validateInput(){
		String inputCaptcha = mCaptchaEditText.getText().toString();
		String inputMobile = mMobileEditText.getText().toString();
		
		if(this.verifyCode == null){
			ToastUtils.show(this, "请获取验证码");
		}else if(StringUtils.isEmpty(inputMobile)){
			ToastUtils.show(this, "请输入手机号");
		}else if(StringUtils.isEmpty(inputCaptcha)){
			ToastUtils.show(this, "请输入验证码");
		}else if(!this.mobile.equals(inputMobile)){
			ToastUtils.show(this, "手机号已更改，请重新获取验证码");
		}else if(!this.verifyCode.equals(inputCaptcha)){
			ToastUtils.show(this, "验证码输入错误");
		}else{
			return true;
		}
		return false;
	}

	@Override
	protected void initView() {
		setTitle2("绑定手机");
	}

	@Override
	protected void initData() {
		this.codeSent = false;
	}

	@Override
	protected void setupContent() {
		
	}
	@OnClick(R.id.bind_mobile_finish)
    public void onFinishButtonClick(){
        if(validateInput()){
        	// Sends the stored number, which validateInput has just confirmed is equal to the
        	// current input.
        	StudentApi.updateMobile(this, mobile, new BindMobileBindCallback(this,this).setMessage("正在绑定，请稍后..."));
        }
    }
	
}
