/*
 * Steps through the questions of one consolidation set, showing each question's image, difficulty,
 * knowledge text and an optional weike link. initData sends the intent's id to
 * StudentApi.fetchContentById with a ConsolidateWrongsCallback. After that, questions and
 * currentIndex drive showCurrentQuestion, and the previous and next buttons move currentIndex
 * within bounds. Tapping the image opens an ImageViewFragment in image_layout, and the back button
 * closes it before leaving the screen.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.fragment.ImageViewFragment;
import com.selvonia.clearn.app.student.net.ApiUrls;
import com.selvonia.clearn.app.student.net.NetworkUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.selvonia.clearn.app.student.view.RatingBar;

import java.util.ArrayList;

public class ConsolidateActivity extends BaseActivity {
	@Bind(R.id.progress)
	TextView mProcessTextView;
	@Bind(R.id.progress_bar)
	ProgressBar mProgressBar;
	@Bind(R.id.pre_button)
	View mPreButton;
	@Bind(R.id.next_button)
	View mNextButton;
	@Bind(R.id.image_layout)
	LinearLayout mImageLayout;
	@Bind(R.id.image)
	SimpleDraweeView mImageView;
	@Bind(R.id.rating_bar)
	RatingBar mRatingBar;
	@Bind(R.id.knowledge)
	TextView mKnowledgeTextView;
	@Bind(R.id.weike_layout)
	View mWeikeLayout;

	private ImageViewFragment imageFragment;

	private String consolidateId;

	/**
	 * Stays null until fetched data arrives; the image and navigation click handlers return
	 * quietly while it is null.
	 */
	JSONArray questions;
	int currentIndex;

	/**
	 * The flag reads inversely for the progress bar: true hides it and makes both navigation
	 * buttons clickable, false shows it and blocks them.
	 */
	void setControlsEnabled(boolean visible) {
		mProgressBar.setVisibility(visible ? View.GONE : View.VISIBLE);
		mNextButton.setClickable(visible);
		mPreButton.setClickable(visible);
	}

	final void openWeike(String weikeId) {
		Intent intent = new Intent(this, WeikeActivity.class);
		intent.putExtra("weike", weikeId);
		startActivity(intent);
	}

	final void showCurrentQuestion() {
		// The position is shown one-based, so currentIndex 2 of 5 questions reads 3/5.
		mProcessTextView
				.setText(String.format("%d/%d", currentIndex + 1, questions.size()));

		JSONObject question = questions.getJSONObject(currentIndex);
		// The image address is the upload base from ApiUrls with the question's originImagePath
		// appended.
		Uri uri = Uri.parse(ApiUrls.uploadUrl()
				+ question.getString("originImagePath"));
		mImageView.setImageURI(uri);
		mRatingBar.setStar(question.getIntValue("difficulty"));
		mKnowledgeTextView.setText(question.getString("knowledgeText"));

		// The weike area is shown only when the question has a weikeId key.
		mWeikeLayout.setVisibility(question.containsKey("weikeId") ? View.VISIBLE : View.GONE);
	}

	@OnClick(R.id.image)
	public void onImageViewClick() {
		if (questions == null) {
			return;
		}
		imageFragment = new ImageViewFragment();
		Bundle bundle = new Bundle();
		// The fragment gets a one-image list starting at index 0, with deletion turned off.
		bundle.putInt("index", 0);
		ArrayList<Uri> uris = new ArrayList<Uri>();

		JSONObject question = questions.getJSONObject(currentIndex);
		Uri uri = Uri.parse(ApiUrls.uploadUrl()
				+ question.getString("originImagePath"));
		uris.add(uri);
		bundle.putParcelableArrayList("list", uris);
		bundle.putBoolean("canDelete", false);
		imageFragment.setArguments(bundle);
		getFragmentManager().beginTransaction()
				.add(R.id.image_layout, imageFragment).commit();
		mImageLayout.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.next_button)
	public void onNextButtonClick(View v) {
		if (questions != null) {
			// With 5 questions the last valid index is 4, so at 4 a toast is shown and the index
			// stays put.
			if (currentIndex >= questions.size() - 1) {
				ToastUtils.showToast(this, "已经是最后一道题了");
			} else {
				currentIndex++;
				showCurrentQuestion();
			}
		}
	}

	@OnClick(R.id.pre_button)
	public void onPreButtonClick(View v) {
		if (questions != null) {
			if (currentIndex <= 0) {
				ToastUtils.showToast(this, "已经是第一道题了");
			} else {
				currentIndex--;
				showCurrentQuestion();
			}
		}
	}

	@OnClick(R.id.weike)
	public void onWeikeButtonClick() {
		JSONObject question = questions.getJSONObject(currentIndex);
		final String weikeId = question.getString("weikeId");
		if (weikeId != null) {
			// Opens the weike at once when the network check passes. Otherwise a confirm dialog
			// warns about mobile data, and its continue button hands weikeId to
			// ConsolidateDialogClickListener.
			if (NetworkUtils.isWifiConnectedIfRequired(ConsolidateActivity.this)) {
				openWeike(weikeId);
			} else {
				new AlertDialog.Builder(this)
						.setMessage("当前网络为非WIFI环境，将消耗数据流量，是否继续操作？")
						.setNegativeButton("取消", null).setPositiveButton("继续", new ConsolidateDialogClickListener(this, weikeId)).show();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_consolidate;
	}

	@Override
	protected void initView() {
		setTitle2("错题巩固");
		// Starts with the progress bar visible and navigation unclickable while the data loads.
		setControlsEnabled(false);
	}

	@Override
	protected void setupContent() {
	}

	@Override
	protected void initData() {
		consolidateId = getIntent().getStringExtra("id");
		StudentApi.fetchContentById(this, consolidateId,
				new ConsolidateWrongsCallback(this, this));
	}

	@Override
	public void onBackPressed() {
		// While the image overlay is shown, back closes it instead of leaving the screen;
		// executePendingTransactions applies the removal at once.
		if (mImageLayout.isShown()) {
			mImageLayout.setVisibility(View.GONE);
			getFragmentManager().beginTransaction().remove(imageFragment)
					.commit();
			getFragmentManager().executePendingTransactions();
		} else {
			super.onBackPressed();
		}
	}
}
