/*
 * Static screen that only supplies its layout and sets its title; it loads no data and binds no
 * views.
 */
package com.selvonia.clearn.app.student.activity;

import com.selvonia.clearn.app.student.R;

public class ScoreMallActivity extends BaseActivity {
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_score_mall;
	}
	
	@Override
	protected void initView() {
		setTitle2("积分商城");
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void setupContent() {
	}
	
}
