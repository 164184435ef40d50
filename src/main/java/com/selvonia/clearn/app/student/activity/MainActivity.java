/*
 * Hosts the student's main screen: a pager of three fragments whose selection is kept in step with
 * three tab buttons, plus an overlay container for viewing images. Each resume checks the stored
 * token. If the token is gone, the user is sent back to LaunchActivity; otherwise the ECDevice SDK
 * is connected through VoipAccountManager if it is not already. The event bus delivers image-list
 * and forced-logout messages; logout tears down the SDK and the session and hands the user ID to
 * LoginActivity.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.fragment.DiagnosisFragment;
import com.selvonia.clearn.app.student.fragment.ImageViewFragment;
import com.selvonia.clearn.app.student.fragment.MeFragment;
import com.selvonia.clearn.app.student.fragment.TakePhotoFragment;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.selvonia.clearn.app.student.net.VoipAccountManager;
import com.umeng.analytics.MobclickAgent;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends AppCompatActivity implements android.support.v4.view.ViewPager.OnPageChangeListener {

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.main_image_view)
    LinearLayout mImageView;

    @Bind({R.id.img1, R.id.img2, R.id.img3})
    List<Button> mTabIndicators;

    /**
     * Index-aligned with tabIconIds and mTabIndicators: a position from 0 to 2 means the same page
     * in all three lists.
     */
    List<android.support.v4.app.Fragment> fragments;
    private FragmentPagerAdapter pagerAdapter;
    private List<Integer> tabIconIds;

    /**
     * Set to 0 in initViews before any back press can arrive.
     */
    private Long lastBackPressedTime;

    private ImageViewFragment imageViewFragment;

    private void setTabIcon(Button button, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size here; without them the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawables(null, drawable, null, null);
        // Every call resets the text to the unselected color; callers that select a tab set the
        // selected color afterwards.
        button.setTextColor(getResources().getColor(R.color.tab_text));
    }

    private void initViews() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mViewPager.setOnPageChangeListener(this);
        // A limit of 2 with three pages keeps all three fragments alive whichever page is shown.
        mViewPager.setOffscreenPageLimit(2);

        lastBackPressedTime = 0L;
    }

    private void initFragments() {
        fragments = new ArrayList<>();

        TakePhotoFragment fragment1 = new TakePhotoFragment();
        fragments.add(fragment1);

        DiagnosisFragment fragment2 = new DiagnosisFragment();
        fragments.add(fragment2);

        MeFragment fragment3 = new MeFragment();
        fragments.add(fragment3);

        // 选中状态的标签图标
        tabIconIds = new ArrayList<>();
        tabIconIds.add(R.mipmap.tab_photo_selected);
        tabIconIds.add(R.mipmap.tab_diagnosis_selected);
        tabIconIds.add(R.mipmap.tab_me_selected);

        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        // Only tab 0 gets its selected icon here; tabs 1 and 2 keep the layout's icon until the
        // first selectTab.
        setTabIcon(mTabIndicators.get(0), tabIconIds.get(0));
        mTabIndicators.get(0).setTextColor(getResources().getColor(R.color.tab_text_selected));
    }

    // 恢复未选中状态的标签图标
    private void resetTabIcons() {
        setTabIcon(mTabIndicators.get(0), R.mipmap.tab_photo);
        setTabIcon(mTabIndicators.get(1), R.mipmap.tab_diagnosis);
        setTabIcon(mTabIndicators.get(2), R.mipmap.tab_me);
    }

    private void ensureSdkConnected() {
        String token = (String) PrefsHelper.getSetting(this, "app.auth.token", "");
        String userId = (String) PrefsHelper.getSetting(this, "app.auth.userid", "");
        String mobile = (String) PrefsHelper.getSetting(this, "app.auth.mobile", "");

        LogUtils.a("token empty: " + "".equals(token));

        // Without a token, the user is sent to LaunchActivity and this screen closes; nothing else
        // in this method runs.
        if ("".equals(token)) {
            ToastUtils.show(this, "登陆信息已失效，请重新登陆");

            Intent intent = new Intent(this, LaunchActivity.class);
            startActivity(intent);

            finish();

            return;
        }

        if (VoipAccountManager.getConnectState() != ECDevice.ECConnectState.CONNECT_SUCCESS) {
            LogUtils.a("SDKCoreHelper init");

            // The SDK login runs only when a mobile is bound, but the alias task starts either
            // way, on every resume while the SDK is not connected.
            if (!"".equals(mobile)) {
                //已登录

                VoipAccountManager.initialize(this, ECInitParams.LoginMode.FORCE_LOGIN);
            }

            new Thread(new AddAliasTask(this, userId)).start();
        }
    }

    public void selectTab(int pos) {
        // When the page changes, ViewPager calls onPageSelected, which calls this method again
        // with the same position; that second setCurrentItem does not change the page, so the
        // cycle stops there.
        mViewPager.setCurrentItem(pos);

        resetTabIcons();

        // Example: pos 1 resets all three tabs, then gives the second button
        // tab_diagnosis_selected and the selected text color.
        setTabIcon(mTabIndicators.get(pos), tabIconIds.get(pos));

        mTabIndicators.get(pos).setTextColor(getResources().getColor(R.color.tab_text_selected));
    }

    public List<android.support.v4.app.Fragment> getFragments() {
        return fragments;
    }

    public void logout() {

        String mobile = (String) PrefsHelper.getSetting(this, "app.auth.mobile", "");
        String userId = (String) PrefsHelper.getSetting(this, "app.auth.userid", "");

        // The VoIP account logout runs only when a mobile was bound, the same condition under
        // which ensureSdkConnected logged in.
        if (!"".equals(mobile)) {
            //已绑定
            VoipAccountManager.logout();
        }

        ECDevice.unInitial();

        PrefsHelper.clearSettingsKeepAuth(this);

        StudentApi.clearSession();

        Intent intent = new Intent(this, LoginActivity.class);
        // LoginActivity reads this extra in loginWithUserIdExtra and starts alias removal for that
        // user.
        intent.putExtra("userId", userId);
        startActivity(intent);

        MobclickAgent.onKillProcess(this);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LogUtils.a("onCreate-----Main");

        initViews();

        // initViews must run first, because it binds mViewPager and mTabIndicators, which
        // initFragments uses.
        initFragments();
    }

    @Override
    protected void onResume() {
        LogUtils.a("onResume");

        super.onResume();

        MobclickAgent.onResume(this);

        // Runs on each resume, not only in onCreate, so a token cleared while the app was in the
        // background is caught on return.
        ensureSdkConnected();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3})
    public void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.img1:
                selectTab(0);
                break;
            case R.id.img2:
                selectTab(1);
                break;
            case R.id.img3:
                selectTab(2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open image overlay; only when none is shown does the double-press
        // exit apply, as in LoginActivity.
        if (mImageView.isShown()) {
            mImageView.setVisibility(View.GONE);

            getFragmentManager().beginTransaction().remove(imageViewFragment).commit();
            getFragmentManager().executePendingTransactions();
        } else {
            if (System.currentTimeMillis() - lastBackPressedTime > 2000L) {
                ToastUtils.show(this, "再按一次返回键退出");
                lastBackPressedTime = System.currentTimeMillis();
                return;
            }

            super.onBackPressed();
        }
    }

    @Subscriber(tag = "showImage")
    public void onRecieveImageList(JSONObject data) {
        // Expects "list" to parse as a DiagnosisInfo and "current" to hold the start index handed
        // to the fragment.
        DiagnosisInfo info = data.getObject("list", DiagnosisInfo.class);

        imageViewFragment = new ImageViewFragment();
        Bundle args = new Bundle();
        args.putInt("index", data.getInteger("current"));
        args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) info.getUriList());
        args.putBoolean("canDelete", false);
        imageViewFragment.setArguments(args);

        getFragmentManager().beginTransaction().add(R.id.main_image_view, imageViewFragment).commit();

        // The container is shown after the add, and onBackPressed relies on its visibility to know
        // that an overlay is open.
        mImageView.setVisibility(View.VISIBLE);
    }

    @Subscriber(tag = "login")
    public void onRecieveLoginOut(JSONObject data) {
        // With a message, the user is told first in a dialog that closes only through its button;
        // with no message, the session ends at once.
        if (data.containsKey("message")) {
            String message = data.getString("message");

            LogUtils.a("执行退出" + message);

            new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", new MainDialogListener(MainActivity.this))
                    .show();
        } else {
            ToastUtils.show(this, "登录信息出错，请重新登录");

            logout();
        }
    }
}
