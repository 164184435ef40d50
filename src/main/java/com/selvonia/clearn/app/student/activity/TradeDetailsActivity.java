/*
 * Lists trade records in two tabs, charges and purchases, requested page by page with pageNo.
 * initData opens the charge tab at page 1; each tab button swaps which indicator image is visible,
 * resets pageNo to 1 and requests that tab's first page, with the shared progress bar passed to
 * the callback. Pull-to-refresh is disabled on the list, and its load-more listener receives this
 * activity.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.adapter.TradeBuyAdapter;
import com.selvonia.clearn.app.student.adapter.TradeChargeAdapter;
import com.selvonia.clearn.app.student.entity.TradeBuyInfo;
import com.selvonia.clearn.app.student.entity.TradeChargeInfo;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.view.ItemListView;

import java.util.List;

public class TradeDetailsActivity extends BaseActivity {
	
	List<TradeChargeInfo> chargeList;
	TradeChargeAdapter chargeAdapter;
	List<TradeBuyInfo> buyList;
	TradeBuyAdapter buyAdapter;
	int mode;
	/**
	 * Page number sent with every request; initData and both tab handlers set it to 1 before
	 * loading, so switching tabs always starts from the first page.
	 */
	int pageNo;
	
	@Bind(R.id.chargeImageView) ImageView mChargeImageView;
	@Bind(R.id.buyImageView) ImageView mBuyImageView;
	@Bind(R.id.detailListView) ItemListView mDetailListView;
	@Bind(R.id.progressbar) ProgressBar mProgressbar;
	
	final void loadChargeRecords(){
		StudentApi.fetchPageList(
			this, pageNo, new TradeChargeCallback(this, this).setProgressBar(mProgressbar));
	}
	
	final void loadBuyRecords(){
		StudentApi.fetchPagedRecords(
			this, pageNo, new TradeBuyCallback(this, this).setProgressBar(mProgressbar));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_transaction_details;
	}
	
	@Override
	protected void initView() {
		setTitle2("交易明细");
		// 交易明细只有下拉加载更多;
		mDetailListView.setPullRefreshEnable(false);
		mDetailListView.setItemListViewListener(new TradeDetailsLoadMoreListener(this));
	}
	
	@Override
	protected void initData() {
		pageNo = 1;
		loadChargeRecords();
	}
	
	@Override
	protected void setupContent() {
		
	}
	
	@OnClick(R.id.chargeButton)
	public void onChargeButtonClick(View view){
		// INVISIBLE rather than GONE keeps the hidden icon's space, so the layout does not shift
		// when tabs switch.
		mBuyImageView.setVisibility(View.INVISIBLE);// 购买小图标隐藏;
		mChargeImageView.setVisibility(View.VISIBLE);// 充值小图标显示;
		pageNo = 1;
		loadChargeRecords();
	}
	
	@OnClick(R.id.buyButton)
	public void onBuyButtonClick(View view){
		mChargeImageView.setVisibility(View.INVISIBLE);
		mBuyImageView.setVisibility(View.VISIBLE);
		pageNo = 1;
		loadBuyRecords();
	}
	
}
