/*
 * Shows the student's coin balance and starts recharges. The balance comes from the "remain"
 * intent extra, or from StudentApi.fetchTodo when that extra is absent. Recharging offers three
 * amounts in a dialog whose listener receives this activity, and startPayment places the charge
 * order. The activity registers on the default EventBus in initView and unregisters in onDestroy.
 * While registered it receives "alipay"-tagged payment results and re-runs initData after each
 * one.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyRemainsActivity extends BaseActivity {

	@Bind(R.id.remains_textview) TextView mRemainsTextView;
	@Bind(R.id.progressbar) ProgressBar mProgressBar;

	String tradeNo;

	@Override protected int getLayoutId() {
		return R.layout.activity_myremains;
	}

	@Override protected void initView() {
		EventBus.getDefault().register(this);
		showDetailsButton();
		setTitle2("我的余额");
	}

	@Override protected void initData() {
		// -1 is the default that marks a missing extra, so a passed balance of exactly -1 would
		// also trigger a server fetch.
		float remain = getIntent().getFloatExtra("remain", -1);
		if (remain == -1) {
			loadBalance();
		} else {
			mRemainsTextView.setText(getString(R.string.text_remains_balance, remain));
		}
	}

	@Override protected void setupContent() {

	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override public void onDetailsClick() {
		startActivity(new Intent(this, TradeDetailsActivity.class));
	}

	@OnClick(R.id.recharge_button) public void onRechargeButtonClick(View view) {
		String[] charges = new String[] {"20学币", "50学币", "100学币"};
		new AlertDialog.Builder(this)
				.setTitle("请选择充值面额")
				.setItems(charges, new RechargeAmountDialogListener(this))
				.show();
	}

	final void startPayment(String amount) {
		StudentApi.payCharge(this, amount, new RechargeOrderCallback(this, this));
	}

	private void loadBalance() {
		StudentApi.fetchTodo(this,  new MyRemainsBalanceCallback(this, this).setProgressBar(mProgressBar));
	}

	@Subscriber(tag = "alipay")
	private void onRecieveAlipayResutl(int resultStatus) {
		// Status 1, 0 and 2 each show a toast; any other value shows nothing but still refreshes.
		switch (resultStatus) {
			case 1:
				ToastUtils.show(this, "支付成功");
				break;
			case 0:
				ToastUtils.show(this, "获取服务器支付结果失败，请稍后查看交易结果");
				break;
			case 2:
				ToastUtils.show(this, "付款失败,请重新支付");
				break;
		}
		// initData re-reads the same intent extra, so the balance is fetched again only when the
		// screen was opened without one; otherwise the original value is redisplayed.
		initData();
	}
}
