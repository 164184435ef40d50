/*
 * Shows the paged usage records of a study card. initData sets page 1, and loadDetails asks
 * StudentApi for that page with a CardDetailRequestCallback that holds the progress bar. Pull to
 * load and pull to refresh are both off, and list events go to CardDetailListListener.
 */
package com.selvonia.clearn.app.student.activity;

import android.widget.ProgressBar;

import butterknife.Bind;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.adapter.CardDetailAdapter;
import com.selvonia.clearn.app.student.entity.CardDetailInfo;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.view.ItemListView;

import java.util.List;

public class CardDetailActivity extends BaseActivity {
	@Bind(R.id.listview)
	ItemListView mListview;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

	CardDetailAdapter adapter;
	List<CardDetailInfo> cardDetails;
    /**
     * Page number sent by loadDetails; initData starts it at 1.
     */
    int page;
	
	final void loadDetails() {
		// page is read at call time, so any change to page must happen before this call.
		StudentApi.fetchRecordsPage(this, page, new CardDetailRequestCallback(this, this).setProgressBar(mProgressBar));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_student_card_detail;
	}

	@Override
	protected void initView() {
		setTitle2("使用明细");
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setItemListViewListener(new CardDetailListListener(this));
	}

	@Override
	protected void initData() {
        page = 1;
        loadDetails();
	}

	@Override
	protected void setupContent() {
		
	}
}
