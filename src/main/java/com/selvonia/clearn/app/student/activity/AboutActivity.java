/*
 * Screen that shows the installed version name under a fixed title; BaseActivity.onCreate inflates
 * the layout, binds the views, then calls initView, initData and setupContent in that order.
 */
package com.selvonia.clearn.app.student.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.AppContextUtil;

public class AboutActivity extends BaseActivity{
	
	@Bind(R.id.about_version) TextView mVersionTextView;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}
	
	@Override
	protected void initView() {
		setTitle2("关于");
	}

	@Override
	protected void initData() {
	}
	
	@Override
	protected void setupContent(){
		// Runs in setupContent, after binding, so mVersionTextView is already set here.
		String versionName = AppContextUtil.getVersionName(this);
		mVersionTextView.setText(versionName);
	}
}
