/*
 * Row click listener that keeps the DiagnosisInfo the row was bound with and, when clicked, hands
 * it to adapter.startEvaluate.
 */
package com.selvonia.clearn.app.student.adapter;

import android.view.View;

import com.selvonia.clearn.app.student.entity.DiagnosisInfo;

class DiagnosisClickListener implements View.OnClickListener {

    final DiagnosisAdapter adapter;
    final DiagnosisInfo info;

    DiagnosisClickListener(DiagnosisAdapter adapter, DiagnosisInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.startEvaluate(info);
    }
}
