/*
 * Collects free-text feedback and submits it through StudentApi when the commit button is pressed
 * and the text is not blank; the title changes when StudentApi.isTestMode is set.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;

public class SuggestionActivity extends BaseActivity {
	
	@Bind(R.id.opinionEditText) EditText mContentEditText;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_suggestion;
	}
	
	@Override
	protected void initView() {
		setTitle2("建议");
		// The test-mode title is set after the normal one, so it replaces it.
		if (StudentApi.isTestMode) {
			setTitle2("测试");
		}
	}
	
	@Override
	protected void initData() {
	}
	
	@Override
    protected void setupContent() {
    }
	
	@OnClick(R.id.commitButton)
	public void onCommitButtonClick(View view) {
		// 隐藏键盘;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before validation, so it closes whether or not the text is sent.
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		String content = mContentEditText.getText().toString();
		// isBlank treats empty and whitespace-only text alike: "   " shows the toast and sends
		// nothing.
		if (org.apache.commons.lang3.StringUtils.isBlank(content)) {
			ToastUtils.showToast(this, "至少在意见栏里写点什么吧...");
		} else {
			StudentApi.submitFeedback(this, content, new SuggestionSubmitCallback(this, this));
		}
	}
	
}
