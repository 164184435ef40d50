/*
 * Carries one diagnosis item to the state 4 primary button, so a tap opens the adapter's confirm
 * dialog with the id captured at bind time.
 */
package com.selvonia.clearn.app.student.adapter;

import android.view.View;

import com.selvonia.clearn.app.student.entity.DiagnosisInfo;

class ConfirmOrderClickListener implements android.view.View.OnClickListener {
    final DiagnosisAdapter adapter;
    final DiagnosisInfo info;

    ConfirmOrderClickListener(DiagnosisAdapter diagnosisadapter, DiagnosisInfo diagnosisinfo) {
        adapter = diagnosisadapter;
        info = diagnosisinfo;
    }

    @Override
    public void onClick(View view) {
        adapter.showConfirmDialog(info.getId());
    }
}
