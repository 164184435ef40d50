/*
 * Shows the student's study cards in two sections: the card currently in use, and a list of card
 * types with counts. Each entry is built as a StudyCardLayout row. The available flag decides
 * which set loadCards fetches; the two tabs flip it and reload, and the current card is requested
 * only on the available tab. The fetch callbacks are handed this activity and the progress bar.
 * Buying starts BuyCardActivity with request code 111, and a successful result reloads the cards
 * and passes RESULT_OK on to this screen's caller.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.CardStatsInfo;
import com.selvonia.clearn.app.student.entity.StudyCardInfo;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.view.StudyCardLayout;

import java.util.List;

public class MyCardPackActivity extends BaseActivity {

	@Bind(R.id.available_top_imageview)ImageView mAvailableImageView;
	@Bind(R.id.unavailable_top_imageview)ImageView mUnavailableImageView;
	@Bind(R.id.current_card_list)LinearLayout mCurrentLayout;
	@Bind(R.id.card_list)LinearLayout mCardListLayout;
	@Bind(R.id.current_textview)TextView mCurrentTextView;
	@Bind(R.id.card_list_textview)TextView mCardListTextView;

	@Bind(R.id.progressbar)ProgressBar mProgressBar;

	/**
	 * Cached layout params give every added card row full width and content height.
	 */
	private final int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
	private final int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;

	StudyCardInfo currentCard;
	List<CardStatsInfo> cardStats;

	/**
	 * True shows usable cards plus the current card, false shows unusable cards only; each tab
	 * sets it before calling loadCards.
	 */
	private boolean available;

	@Override protected int getLayoutId() {
		return R.layout.activity_mycard_pack;
	}

	@Override protected void initView() {
		setTitle2("我的卡包");
		showDetailsButton();
	}

	@Override protected void initData() {
		available = true;
		loadCards();
	}

	@Override protected void setupContent() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 111 matches the request code in onBuyButtonClick; setResult forwards RESULT_OK to
		// whatever started this screen.
		if (requestCode == 111 && resultCode == RESULT_OK) {
			loadCards();
			setResult(RESULT_OK);
		}
	}

	@OnClick(R.id.available_item)
	public void onAvailableItemClick() {
		mUnavailableImageView.setVisibility(View.INVISIBLE);
		mAvailableImageView.setVisibility(View.VISIBLE);
		available = true;
		loadCards();
	}

	@OnClick(R.id.unavailable_item)
	public void onUnavailableItemClick() {
		mAvailableImageView.setVisibility(View.INVISIBLE);
		mUnavailableImageView.setVisibility(View.VISIBLE);
		available = false;
		loadCards();
		// The current-card section is hidden on the unusable tab because loadCards does not fetch
		// a current card there.
		mCurrentLayout.setVisibility(View.GONE);
		mCurrentTextView.setVisibility(View.GONE);
	}

	@OnClick(R.id.buy_button)
	public void onBuyButtonClick() {
		startActivityForResult(new Intent(this, BuyCardActivity.class), 111);
	}

	@Override public void onDetailsClick() {
		startActivity(new Intent(this, CardDetailActivity.class));
	}

	/**
	 * Builds one row with the count fixed at 1 and appends it without clearing, relying on
	 * loadCards having emptied mCurrentLayout; a second call without a reload would show two rows.
	 */
	void showCurrentCard(StudyCardInfo currentCard) {
		StudyCardLayout layout = new StudyCardLayout(this);
		layout.setCard(currentCard.getTypeText(), currentCard.getType());
		layout.setPrice(currentCard.getPrice());
		layout.setCount(1);
		layout.setLeftTime(currentCard.getLeftTime());
		layout.setEndTime(currentCard.getType(), currentCard.getEndTime());
		layout.setOnClickListener(new StudyCardClickListener(this, currentCard));
		mCurrentLayout.addView(layout, matchParent, wrapContent);
		mCurrentTextView.setVisibility(View.VISIBLE);
		mCurrentLayout.setVisibility(View.VISIBLE);
	}

	void showCardList(List<CardStatsInfo> cardStats) {
		// An empty list hides both the list and its heading. A non-empty list clears old rows
		// before adding new ones, and shows the heading only on the available tab.
		if (cardStats.size() == 0) {
			mCardListLayout.setVisibility(View.GONE);
			mCardListTextView.setVisibility(View.GONE);
		} else {
			mCardListLayout.removeAllViews();
			for (CardStatsInfo stats : cardStats) {
				StudyCardLayout layout = new StudyCardLayout(this);
				layout.setCard(stats.getTypeText(), stats.getType());
				layout.setPrice(stats.getPrice());
				layout.setCount(stats.getCount());
				layout.setLeftTime(stats.getLeftTime());
				layout.setEndTime(stats.getType(), stats.getEndTime());
				layout.setOnClickListener(new CardStatsClickListener(this, stats));
				mCardListLayout.addView(layout, matchParent, wrapContent);
			}
			mCardListTextView.setVisibility(available ? View.VISIBLE : View.GONE);
			mCardListLayout.setVisibility(View.VISIBLE);
		}
	}

	private void loadCards() {
		// Both sections are cleared before fetching so rows from the previous tab are gone while
		// the new results load.
		mCurrentLayout.removeAllViews();
		mCardListLayout.removeAllViews();
		if (available) {
			// The current card is fetched only for usable cards.
			StudentApi.fetchProgress(this, new CardPackCurrentCardCallback(this, this).setProgressBar(mProgressBar));
		}
		StudentApi.fetchByUsable(this, available, new CardStatsCallback(this, this).setProgressBar(mProgressBar).setShowActionMessages(false));
	}
}
