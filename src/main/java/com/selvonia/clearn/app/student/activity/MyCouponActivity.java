/*
 * Shows the coupon screen: it sets its layout and title and leaves the data and content hooks
 * empty.
 */
package com.selvonia.clearn.app.student.activity;

import com.selvonia.clearn.app.student.R;

public class MyCouponActivity extends BaseActivity {

	@Override protected int getLayoutId() {
		return R.layout.activity_mycoupon;
	}

	@Override protected void initView() {
		setTitle2("抵用券");
	}

	@Override protected void initData() {
	}

	@Override protected void setupContent() {

	}
}
