/*
 * Shows a four-page introduction once per app version, then moves on to LaunchActivity. onCreate
 * binds the views and compares the version stored under "app.auth.version" with the running
 * version name. A match goes straight to launch; otherwise the pager and its page listener are set
 * up. The start button on the last page stores the current version, so the intro returns only when
 * the version name changes.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.AppContextUtil;
import com.selvonia.clearn.app.student.net.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity extends Activity
{
	@Bind(R.id.introduce_vp)
	ViewPager mViewPager;

	// 最后一页显示的按钮
	@Bind(R.id.go)
	Button mGoButton;

	@Bind(R.id.introduce_step_layout)
	View mStepLayout;

	// 翻页指示点
	@Bind({ R.id.introduce_icon1, R.id.introduce_icon2, R.id.introduce_icon3, R.id.introduce_icon4 })
	List<ImageView> mStepView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		ButterKnife.bind(this);
		checkFirstLaunch();
	}

	@OnClick(R.id.go)
	public void onGoButtonClick()
	{
		PrefsHelper.putSetting(this, "app.auth.version", AppContextUtil.getVersionName(this));
		goToLaunch();
	}

	private void checkFirstLaunch()
	{
		// The "0" default means a fresh install compares unequal to any version name other than
		// "0", so the intro is shown.
		String version = (String) PrefsHelper.getSetting(this, "app.auth.version", "0");
		if (version.equals(AppContextUtil.getVersionName(this)))
		{
			goToLaunch();
		}
		else
		{
			initPages();
			addPageListener();
		}
	}

	private void goToLaunch()
	{
		Intent intent = new Intent(this, LaunchActivity.class);
		startActivity(intent);
		// finish removes this activity, so going back from the launch screen does not return to
		// the intro.
		finish();
	}

	/**
	 * Drawable ids for the four pages, in display order; filled only when the intro is shown.
	 */
	List<Integer> imageIds;

	private void initPages()
	{
		imageIds = new ArrayList<>();
		imageIds.add(R.drawable.ad_1);
		imageIds.add(R.drawable.ad_2);
		imageIds.add(R.drawable.ad_3);
		imageIds.add(R.drawable.ad_4);

		IntroducePagerAdapter adapter = new IntroducePagerAdapter(this);
		mViewPager.setAdapter(adapter);
	}

	private void addPageListener()
	{
		mViewPager.addOnPageChangeListener(new IntroducePageChangeListener(this));
	}

	/**
	 * The last position (3 with four dots) hides the dots and shows the start button. Any earlier
	 * position shows the dots, sets that dot to icon_dot and the next one to icon_dot_white. For
	 * example, page 1 sets dot 1 to icon_dot and dot 2 to icon_dot_white.
	 */
	final void updateStepIndicator(int position)
	{
		if (position == mStepView.size() - 1)
		{
			mStepLayout.setVisibility(View.GONE);
			mGoButton.setVisibility(View.VISIBLE);
		}
		else
		{
			mStepLayout.setVisibility(View.VISIBLE);
			mGoButton.setVisibility(View.GONE);
			mStepView.get(position).setImageResource(R.drawable.icon_dot);
			mStepView.get(position + 1).setImageResource(R.drawable.icon_dot_white);
		}
	}
}
