/*
 * First registration step: the user enters an invite code, which must be non-empty before
 * StudentApi.requestInviteInfo is called with a callback that also receives the code. When a
 * result for request code 1 arrives with RESULT_OK, this screen also returns RESULT_OK and goes
 * back.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;

public class VerifyCodeActivity extends BaseActivity {
	
	@Bind(R.id.verifyCodeEditText) EditText mVerifyCodeEditText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_verify_code;
	}
	
	@Override
	protected void initView() {
		setTitle2("用户注册");
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void setupContent() {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			onBack();
		}
	}
	
	@OnClick(R.id.nextButton)
	public void onNextButtonClick(){
		if (checkInviteCode()) {
			// The code is read again after the check; both reads see the field's content at click
			// time.
			String inviteCode = mVerifyCodeEditText.getText().toString();
			StudentApi.requestInviteInfo(
				this, inviteCode, new VerifyCodeRegisterCallback(this, this, inviteCode));
		}
	}
	
	private boolean checkInviteCode(){
		String inviteCode = mVerifyCodeEditText.getText().toString();
		// Only StringUtils.isEmpty is checked here; no format check is applied before the lookup.
		if (StringUtils.isEmpty(inviteCode)) {
			ToastUtils.showToast(this, "请输入邀请码");
			return false;
		} else {
			return true;
		}
	}
	
}
