/*
 * Shows study cards in a list: either the single card passed in the starting Intent, or a server
 * page filtered by the type and usable flag of a passed CardStatsInfo. initData picks the path by
 * whether the "cardstats" extra exists, and loadStats needs cardStats to be set already.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Intent;

import butterknife.Bind;

import com.apkfuns.logutils.LogUtils;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.adapter.StudyCardAdapter;
import com.selvonia.clearn.app.student.entity.CardStatsInfo;
import com.selvonia.clearn.app.student.entity.StudyCardInfo;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.view.ItemListView;

import java.util.ArrayList;
import java.util.List;

public class CardInfoActivity extends BaseActivity {
	@Bind(R.id.listLayout)
	ItemListView mListLayout;
	
	StudyCardAdapter adapter;
	List<StudyCardInfo> cardList;
	/**
	 * Page sent by loadStats; initData starts it at 1.
	 */
	int pageNo;
	private CardStatsInfo cardStats;
	private StudyCardInfo cardInfo;

	final void loadStats() {
		// Reads cardStats' type and usable flag, so cardStats must be read from the Intent before
		// this runs.
		StudentApi.fetchFilteredPage(this, cardStats.getType(), cardStats.isUsable(), pageNo, new CardListCallback(this, this));
	}

	/**
	 * Wraps the single Intent card in a one-item list for StudyCardAdapter.
	 */
	private void showLocalCard() {
		cardList = new ArrayList<StudyCardInfo>();
		cardList.add(cardInfo);
		adapter = new StudyCardAdapter(this, cardList);
		mListLayout.setAdapter(adapter);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_student_card_info;
	}

	@Override
	protected void initView() {
		mListLayout.setItemListViewListener(new CardInfoListListener(this));
	}

	@Override
	protected void initData() {
		pageNo = 1;
		Intent intent = getIntent();
        // "current" is read on both paths but shown only on the local one.
        cardInfo = intent.getParcelableExtra("current");
		if (intent.hasExtra("cardstats")) {
			LogUtils.a("cardstats");
			cardStats = intent.getParcelableExtra("cardstats");
			loadStats();
		}
		else
			showLocalCard();
	}

	@Override
	protected void setupContent() {
		setTitle2("学习卡信息");
		mListLayout.setPullLoadEnable(false);
		mListLayout.setPullRefreshEnable(false);
	}

}
