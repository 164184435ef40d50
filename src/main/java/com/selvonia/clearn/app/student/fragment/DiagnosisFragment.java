/*
 * Shows a paged, pull-to-refresh list of diagnosis orders under five tabs, each tied to a
 * request-type code. requestData sends that code to StudentApi.fetchMistakesPage together with the
 * current page number. A tab click records the clicked view id in currentTabId, sets requestType
 * and reloads from page 1. Loading is tied to visibility, and the selected tab, badge counts and
 * list are kept across recreation through the saved-state bundle.
 */
package com.selvonia.clearn.app.student.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.activity.DiagnosisDetailsActivity;
import com.selvonia.clearn.app.student.adapter.DiagnosisAdapter;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.view.ItemListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisFragment extends android.support.v4.app.Fragment {
    /**
     * Pending counts shown on the two badges; they are saved and restored with the instance state.
     */
    int unConfirmCount;
    int unEvaluateCount;
    DiagnosisAdapter diagnosisAdapter;
    List<DiagnosisInfo> diagnosisList;
    /**
     * Resource id of the selected tab button, matched in the switch in updateTabSelection; any
     * other value leaves all five indicators hidden.
     */
    private int currentTabId;
    /**
     * Code sent with each fetch: 0 for all, 7 for cancel, 4 for unconfirm, 5 for unevaluate and 8
     * for finish, as set by the tab handlers below.
     */
    private int requestType;
    /**
     * A 1-based page number; every reload and every new adapter puts it back to 1.
     */
    int pageIndex;

    @Bind(R.id.allImageView)
    ImageView mAllImageView;
    @Bind(R.id.cancelImageView)
    ImageView mCancelImageView;
    @Bind(R.id.unConfirmImageView)
    ImageView mUnConfirmImageView;
    @Bind(R.id.unEvaluateImageView)
    ImageView mUnEvaluateImageView;
    @Bind(R.id.finishImageView)
    ImageView mFinishImageView;
    @Bind(R.id.unConfirmBadger)
    TextView mUnConfirmBadger;
    @Bind(R.id.unEvaluateBadger)
    TextView mUnEvaluateBadger;
    @Bind(R.id.itemListView)
    ItemListView mItemlistListView;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.back_button)
    View mBackButton;
    @Bind(R.id.no_result_text)
    View mNoResultTextView;

    /**
     * Starts on the all tab; onCreateView sets the matching requestType 0 right after
     * this runs.
     */
    private void initViews() {
        currentTabId = R.id.allButton;
        mItemlistListView.setPullRefreshEnable(true);
        mItemlistListView.setItemsCanFocus(true);
        pageIndex = 1;
        mTitle.setText("提分订单");
        mBackButton.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the adapter from diagnosisList, resets paging and redraws the tab state. It does
     * nothing while the list is null, so a missing list leaves the old adapter in place.
     */
    final void setupAdapter() {
        if (diagnosisList != null) {
            diagnosisAdapter = new DiagnosisAdapter(getContext(), diagnosisList);
            mItemlistListView.setAdapter(diagnosisAdapter);
            pageIndex = 1;
            updateTabSelection();
        }

    }

    private void setupListListener() {
        mItemlistListView.setItemListViewListener(new DiagnosisPageListener(this));

    }

    final void updateBadges() {
        setBadgeCount(mUnConfirmBadger, unConfirmCount);
        setBadgeCount(mUnEvaluateBadger, unEvaluateCount);
    }

    /**
     * Passes getActivity() as the context, so it must run while the fragment is attached; the
     * callback receives the bound mProgressbar.
     */
    final void requestData() {
        StudentApi.fetchMistakesPage(getActivity(),
                requestType, pageIndex,
                new DiagnosisDataCallback(this, getActivity())
                .setProgressBar(mProgressbar));
    }

    /**
     * Hides all five indicators before showing one, so exactly one is visible for a known tab id.
     * It also hides the progress bar and ends the list's load-more state.
     */
    final void updateTabSelection() {
        mAllImageView.setVisibility(View.INVISIBLE);
        mCancelImageView.setVisibility(View.INVISIBLE);
        mUnConfirmImageView.setVisibility(View.INVISIBLE);
        mUnEvaluateImageView.setVisibility(View.INVISIBLE);
        mFinishImageView.setVisibility(View.INVISIBLE);

        switch (currentTabId) {
            case R.id.allButton:
                mAllImageView.setVisibility(View.VISIBLE);
                break;
            case R.id.cancelButton:
                mCancelImageView.setVisibility(View.VISIBLE);
                break;
            case R.id.unConfirmButton:
                mUnConfirmImageView.setVisibility(View.VISIBLE);
                break;
            case R.id.unEvaluateButton:
                mUnEvaluateImageView.setVisibility(View.VISIBLE);
                break;
            case R.id.finishButton:
                mFinishImageView.setVisibility(View.VISIBLE);
                break;
        }
        mProgressbar.setVisibility(View.GONE);
        mItemlistListView.stopLoadMore();
    }

    private void setBadgeCount(TextView textView, int count) {
        // Counts of 0 or less hide the badge: 3 shows the text "3", while -1 hides it just as 0
        // does.
        if (count < 1) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(count));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_diagnosis, container, false);
        // Binding must come before initViews, because initViews uses the bound views.
        ButterKnife.bind(this, v);
        initViews();
        requestType = 0;
        setupListListener();
        // A hint set before the views existed was skipped by setUserVisibleHint, so when the
        // fragment is already visible the first load happens here.
        if (getUserVisibleHint()) {
            reloadList();
        }
        return v;
    }

    public void reloadList(){
        pageIndex=1;
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onItemClick uses to open order details; only an OK result
        // triggers a reload.
        if (requestCode == 1) {
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                reloadList();
            }
        }
    }

    /**
     * The three order actions differ only in the API call, the callback type and any progress
     * message; none of them changes the tab or page itself.
     */
    public void deleteOrder(String id) {
        StudentApi.deleteDiagnosisOrder(getContext(), id,  new DiagnosisRefreshCallback(this, getActivity())
                .setMessage("正在删除订单，请稍后..."));
    }

    public void cancelOrder(String id) {
        StudentApi.cancelDiagnosisOrder(getContext(), id,
                new DiagnosisSyncCallback(this,getActivity()).setMessage("订单取消中，请稍后..."));
    }

    public void finishOrder(String id) {
        StudentApi.fetchItemById(getContext(), id,  new DiagnosisUpdateCallback(this, getActivity()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mProgressbar is null before onCreateView binds the views and after onDestroyView unbinds
        // them, so this reloads only while the view exists.
        if(isVisibleToUser && mProgressbar != null){
            reloadList();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    // saves the selected tab, badge counts and loaded list
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tabState", currentTabId);
        outState.putInt("unConfirmNum", unConfirmCount);
        outState.putInt("unEvaluateNum", unEvaluateCount);
        // The cast requires diagnosisList to be an ArrayList of Parcelable items when this runs; a
        // null list is stored as null.
        outState.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) diagnosisList);
    }

    // restores the state saved above
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null){
            currentTabId=savedInstanceState.getInt("tabState");
            unConfirmCount=savedInstanceState.getInt("unConfirmNum");
            unEvaluateCount=savedInstanceState.getInt("unEvaluateNum");
            diagnosisList = savedInstanceState.getParcelableArrayList("list");
            // setupAdapter resets pageIndex to 1 and redraws the indicator from the restored
            // currentTabId.
            setupAdapter();
            updateBadges();
        }

    }

    @OnClick(R.id.cancelButton)
    public void onCancelClick(View v) {
        currentTabId=v.getId();
        requestType=7;
        reloadList();
    }

    @OnClick(R.id.finishButton)
    public void onFinishClick(View v) {
        currentTabId=v.getId();
        requestType=8;
        reloadList();
    }

    @OnItemClick(R.id.itemListView)
    public void onItemClick(int position) {
        // Position 0 is skipped and the rest shift down by one, so position 1 opens
        // diagnosisList.get(0) and the last valid position equals the list size.
        if (position > 0 && position <= diagnosisList.size()) {
            Intent intent = new Intent(getContext(), DiagnosisDetailsActivity.class);
            intent.putExtra("diagnosisId", diagnosisList.get(position - 1).getId());
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.allButton)
    public void onTabClick(View v) {
        currentTabId=v.getId();
        requestType=0;
        reloadList();
    }

    @OnClick(R.id.unConfirmButton)
    public void onUnconfirmClick(View v) {
        currentTabId=v.getId();
        requestType=4;
        reloadList();
    }

    @OnClick(R.id.unEvaluateButton)
    public void onUnenvaluateClick(View v) {
        currentTabId=v.getId();
        requestType=5;
        reloadList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the same "Diagnosis" tag as onPause(); keep the two in step.
        MobclickAgent.onPageStart("Diagnosis");
        com.apkfuns.logutils.b_2.a("DiagnosisFragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Diagnosis");
    }
}
