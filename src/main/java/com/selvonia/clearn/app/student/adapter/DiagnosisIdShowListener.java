/*
 * Click listener that reads the id from its DiagnosisInfo when clicked and passes it to
 * adapter.showCancelDialog, which opens the cancel confirmation.
 */
package com.selvonia.clearn.app.student.adapter;

import android.view.View;

import com.selvonia.clearn.app.student.entity.DiagnosisInfo;

class DiagnosisIdShowListener implements View.OnClickListener {

    final DiagnosisAdapter adapter;
    final DiagnosisInfo info;

    DiagnosisIdShowListener(DiagnosisAdapter adapter, DiagnosisInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.showCancelDialog(info.getId());
    }
}
