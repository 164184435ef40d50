/*
 * Shows the student's own tab: avatar, name, sign-in streak, score, balance and study-card count,
 * with links to other screens. Data loads only while the tab is visible and its views exist.
 * loadUserInfo asks StudentApi for the profile; UserInfoCallback stores it in userInfo and calls
 * updateViews, and SignDaysCallback updates the streak after a sign-in. Screens opened for a
 * result return codes that onActivityResult turns into a reload.
 */
package com.selvonia.clearn.app.student.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.activity.AboutActivity;
import com.selvonia.clearn.app.student.activity.CommonActivity;
import com.selvonia.clearn.app.student.activity.InventClassmatesActivity;
import com.selvonia.clearn.app.student.activity.MainActivity;
import com.selvonia.clearn.app.student.activity.MyCardPackActivity;
import com.selvonia.clearn.app.student.activity.MyCouponActivity;
import com.selvonia.clearn.app.student.activity.MyRemainsActivity;
import com.selvonia.clearn.app.student.activity.PersonalInfoActivity;
import com.selvonia.clearn.app.student.activity.ScoreMallActivity;
import com.selvonia.clearn.app.student.activity.SuggestionActivity;
import com.selvonia.clearn.app.student.entity.UserInfo;
import com.selvonia.clearn.app.student.net.ApiUrls;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.umeng.analytics.MobclickAgent;

public class MeFragment extends Fragment {
    @Bind(R.id.head_image_view)
    SimpleDraweeView mHeadImageView;

    @Bind(R.id.name)
    TextView mNameTextView;

    @Bind(R.id.day)
    TextView mDayTextView;

    @Bind(R.id.score)
    TextView mScoreTextView;

    @Bind(R.id.remains)
    TextView mRemainsTextView;

    @Bind(R.id.progress_bar)
    ProgressBar mProgressbar;

    @Bind(R.id.sign_linear_layout)
    LinearLayout mSignLinaerLayout;

    @Bind(R.id.card_count)
    TextView mCardCountTextView;

    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.back_button)
    View mBackButton;

    /**
     * The avatar comes from the in-memory StudentApi value, else the saved "app.auth.avatar"
     * setting, else the placeholder URL passed as that setting's default.
     */
    private void loadAvatar() {
        String avatar = StudentApi.getAvatar();
        if (avatar == null) {
            avatar = (String) PrefsHelper.getSetting(getContext(), "app.auth.avatar", ApiUrls.avatarPlaceholderUrl());
        }

        Uri uri = Uri.parse(avatar);
        mHeadImageView.setImageURI(uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fresco must be initialized before inflating a layout that holds a SimpleDraweeView; this
        // runs on every view creation.
        Fresco.initialize(getActivity());

        View view = inflater.inflate(R.layout.fragment_me, container, false);

        ButterKnife.bind(this, view);

        mTitle.setText("我");
        mBackButton.setVisibility(View.GONE);

        // Covers a tab that is already visible when its views are created, since an earlier
        // setUserVisibleHint call found the views still null.
        if (getUserVisibleHint()) {
            loadAvatar();
            loadUserInfo();
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips loading before onCreateView has bound the views or after
        // onDestroyView has unbound them.
        if (isVisibleToUser && mHeadImageView != null) {
            loadAvatar();
            loadUserInfo();
        }
    }

    /**
     * Latest profile, set by UserInfoCallback; it is null until the first successful fetch, and
     * the click handlers read it.
     */
    UserInfo userInfo;

    /**
     * Needs userInfo non-null and views bound. A user signed in today sees e.g. "5天" and a sign
     * row that is not clickable; otherwise "签到" and a clickable row that leads to onSignClick.
     */
    final void updateViews() {
        mNameTextView.setText(userInfo.getRealName());
        if (userInfo.getIsTodaySigned()) {
            mDayTextView.setText(userInfo.getSignDays() + "天");
            mSignLinaerLayout.setClickable(false);
        } else {
            mDayTextView.setText("签到");
            mSignLinaerLayout.setClickable(true);
        }

        mScoreTextView.setText("积分:" + userInfo.getScore());
        mRemainsTextView.setText(String.valueOf(userInfo.getBalance()));
        mCardCountTextView.setText(String.valueOf(userInfo.getStudyCardCount()));

        // The avatar is reloaded only when the profile has one that differs from the in-memory
        // value. Both memory and prefs are then updated so loadAvatar sees the new one next time.
        if (userInfo.getAvatar() != null && !StringUtils.equals(userInfo.getAvatar(), StudentApi.getAvatar())) {
            Uri uri = Uri.parse(userInfo.getAvatar());
            mHeadImageView.setImageURI(uri);

            StudentApi.setAvatar(userInfo.getAvatar());
            PrefsHelper.putSetting(getActivity(), "app.auth.avatar", userInfo.getAvatar());
        }
    }

    private void loadUserInfo() {
        // The progress bar goes to the callback, and the fetched profile arrives in
        // UserInfoCallback.onSuccess.
        StudentApi.fetchProfile(getActivity(), new UserInfoCallback(this, getActivity()).setProgressBar(mProgressbar));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.me_info_item)
    public void onMeInfoItemClick() {
        Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
        // userInfo is null until a profile has loaded, in which case a null extra is sent. Request
        // 101 lets onActivityResult react to result codes 103 and 104.
        intent.putExtra("info", userInfo);
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.card_item)
    public void onCardItemClick() {
        Intent intent = new Intent(getActivity(), MyCardPackActivity.class);
        // Request 102 is shared with the balance screen; a RESULT_OK from either reloads the
        // profile.
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.remains_item)
    public void onRemainsItemClick() {
        Intent intent = new Intent(getActivity(), MyRemainsActivity.class);

        // The balance extra is added only once a profile has loaded; before that the intent
        // carries no "remain".
        if (userInfo != null) {
            intent.putExtra("remain", userInfo.getBalance());
        }
        startActivityForResult(intent, 102);
    }

    @OnClick({R.id.coupon, R.id.invite, R.id.score_mall, R.id.common, R.id.suggestion, R.id.about})
    public void onItemClick(View view) {

        Intent intent = new Intent();

        // Each listed id picks the target screen for the one intent started below.
        switch (view.getId()) {
            case R.id.coupon:
                intent.setClass(getActivity(), MyCouponActivity.class);
                break;
            case R.id.common:
                intent.setClass(getActivity(), CommonActivity.class);
                break;
            case R.id.score_mall:
                intent.setClass(getActivity(), ScoreMallActivity.class);
                break;
            case R.id.invite:
                intent.setClass(getActivity(), InventClassmatesActivity.class);
                break;
            case R.id.about:
                intent.setClass(getActivity(), AboutActivity.class);
                break;
            case R.id.suggestion:
                intent.setClass(getActivity(), SuggestionActivity.class);
                break;
        }

        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the personal info screen, result 103 fetches the profile again and 104 runs
        // refresh; any other code does nothing.
        switch (requestCode) {
            case 101:
                LogUtils.a("resultCode:" + resultCode);
                switch (resultCode) {
                    case 103:
                        loadUserInfo();
                        break;
                    case 104:
                        refresh();
                        break;
                    default:
                        break;
                }
        }

        // Request 102 from the card or balance screen reloads the profile only on RESULT_OK.
        if (requestCode == 102) {
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                loadUserInfo();
            }
        }
    }

    public void refresh() {
        // Starts a home-data fetch with a RefreshCallback, then calls logout on the host, which
        // must be a MainActivity for the cast.
        StudentApi.fetchHomeData(getActivity(), new RefreshCallback(this, getActivity()));
        ((MainActivity) getActivity()).logout();
    }

    @OnClick(R.id.sign_linear_layout)
    public void onSignClick(View view) {
        // On success, SignDaysCallback shows the new streak and makes the row unclickable,
        // matching the signed-in state in updateViews.
        StudentApi.signIn(getActivity(), new SignDaysCallback(this, getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the "Me" page record; onPause ends it.
        MobclickAgent.onPageStart("Me");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Me");
    }

}
