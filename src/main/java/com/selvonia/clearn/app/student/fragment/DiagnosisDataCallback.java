/*
 * Handles one page of the diagnosis list response and writes the result into DiagnosisFragment's
 * fields and views. A first page (pageNum below 2) replaces the list and rebuilds the adapter, and
 * later pages are appended to it. Paging controls, badge counts and the empty-result view are all
 * updated from the same response. A response without a "diagnoses" key leaves the fragment
 * untouched.
 */
package com.selvonia.clearn.app.student.fragment;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;

import java.util.List;

class DiagnosisDataCallback extends ApiCallback {

    final DiagnosisFragment fragment;

    DiagnosisDataCallback(DiagnosisFragment fragment, Activity context) {
        super(context);

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONArray tempData = null;
        JSONObject stats = null;

        if (result.containsKey("diagnoses")) {
            tempData = result.getJSONArray("diagnoses");
            stats = result.getJSONObject("diagnosisStats");
        }

        if (result.containsKey("diagnoses")) {
            // The empty check below counts entries before the state filter runs, and it only shows
            // the no-result view for the first page.
            List<DiagnosisInfo> tempDiagnosisList = JSON.parseArray(tempData.toString(), DiagnosisInfo.class);

            if (tempDiagnosisList.size() == 0 && result.getJSONObject("page").getInteger("pageNum") < 2) {
                fragment.mNoResultTextView.setVisibility(View.VISIBLE);
                fragment.mItemlistListView.setVisibility(View.GONE);
            } else {
                fragment.mNoResultTextView.setVisibility(View.GONE);
                fragment.mItemlistListView.setVisibility(View.VISIBLE);
            }

            // 去掉状态不在 1~7 范围内的诊断
            for (int i = 0; i < tempDiagnosisList.size(); i++) {
                DiagnosisInfo _tempDiagnosis = tempDiagnosisList.get(i);

                if (_tempDiagnosis.getState() > 7
                        || _tempDiagnosis.getState() < 1) {
                    tempDiagnosisList.remove(i);
                    i--;
                }
            }

            JSONObject page = result.getJSONObject("page");
            // pageIndex is taken from the server's pageNum rather than the requested value, so the
            // fragment follows what the server actually returned.
            fragment.pageIndex = page.getInteger("pageNum");

            if (fragment.pageIndex < 2) {
                fragment.diagnosisList = tempDiagnosisList;
                fragment.setupAdapter();
            } else {
                fragment.diagnosisAdapter.addItems(tempDiagnosisList);
                fragment.updateTabSelection();
            }

            int pageCount = page.getInteger("pageCount");
            // A missing "ANSWERED" entry counts as 0; unreviewedCount has no such default.
            fragment.unConfirmCount = stats.containsKey("ANSWERED") ? stats.getInteger("ANSWERED") : 0;
            fragment.unEvaluateCount = result.getInteger("unreviewedCount");

            fragment.mItemlistListView.stopLoadMore();
            fragment.mItemlistListView.stopRefresh();
            // Load-more stays enabled only while pages remain: with pageCount 3 and pageIndex 3 it
            // is turned off.
            fragment.mItemlistListView.setPullLoadEnable(pageCount > fragment.pageIndex);

            fragment.updateBadges();
        }
    }

    @Override
    public void onError() {
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.mItemlistListView.stopLoadMore();
    }
}
