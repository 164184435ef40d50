/*
 * Lists purchasable card templates in a study section and a voice section. initData starts the
 * template request with the progress bar attached, and refreshCards rebuilds both sections from
 * cardTemplates. Each card gets a click listener holding this activity and its template. When a
 * child started with request code 1 returns RESULT_OK, this screen passes RESULT_OK to its own
 * caller and closes.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.CardTemplatesInfo;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.view.CardTemplateLayout;

import java.util.List;

public class BuyCardActivity extends BaseActivity{
	
	@Bind(R.id.buy_card_study) LinearLayout mStudyLayout;
	@Bind(R.id.buy_card_voice) LinearLayout mVoiceLayout;
	@Bind(R.id.buy_card_study_title) View mStudyTextView;
	@Bind(R.id.buy_card_call_title) View mVoiceTextView;
	@Bind(R.id.progress_bar) ProgressBar mProgressBar;
	
	
	/**
	 * refreshCards iterates this list, so it must be non-null before refreshCards is called.
	 */
	List<CardTemplatesInfo> cardTemplates; 
	
	private void addStudyCard(CardTemplatesInfo card){
		CardTemplateLayout cardLayout = new CardTemplateLayout(this);
		cardLayout.setCard(card.getTypeText(),card.getType());
		cardLayout.setPrice(card.getPrice());
		cardLayout.setAllTime(card.getTotalTime());
		cardLayout.setValidDays(card.getValidDays());
		
		// Each card fills the section's width and sizes to its content, appearing in cardTemplates
		// order.
		mStudyLayout.addView(cardLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		cardLayout.setOnClickListener(new BuyCardTemplateClickListener(this,card));
	}

	private void addVoiceCard(CardTemplatesInfo card){
		CardTemplateLayout cardLayout = new CardTemplateLayout(this);
		cardLayout.setCard(card.getTypeText(),card.getType());
		cardLayout.setPrice(card.getPrice());
		cardLayout.setAllTime(card.getTotalTime());
		// Voice cards pass -1 here instead of the template's getValidDays().
		cardLayout.setValidDays(-1);
		mVoiceLayout.addView(cardLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Voice cards use a different listener class from study cards.
		cardLayout.setOnClickListener(new BuyCardTemplateItemClickListener(this,card));
	}
	
	final void refreshCards(){
		// Clearing first means a repeat call replaces the cards rather than adding duplicates.
		mStudyLayout.removeAllViews();
		mVoiceLayout.removeAllViews();
		for(CardTemplatesInfo card:this.cardTemplates){
			if(card.isVoiceCard()) {
				// A section header is made visible once a card of its kind exists; nothing here
				// hides it again.
				mVoiceTextView.setVisibility(View.VISIBLE);
				addVoiceCard(card);
			}else{
				mStudyTextView.setVisibility(View.VISIBLE);
				addStudyCard(card);
			}
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy_card;
	}

	@Override
	protected void initView() {
		setTitle2("购买新卡");
	}

	@Override
	protected void initData() {
		StudentApi.fetchStatistics(this, new BuyCardTemplatesCallback(this,this).setProgressBar(this.mProgressBar));
	}

	@Override
	protected void setupContent() {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK closes this screen; any other result leaves it open.
		if(requestCode == 1 && resultCode == RESULT_OK){
			setResult(RESULT_OK);
			// onBack calls onBackPressed, which finishes the screen with the result set just
			// above.
			this.onBack();
        }
	}	
}
