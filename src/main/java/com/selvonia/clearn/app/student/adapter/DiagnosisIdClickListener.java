/*
 * Click listener that reads the id from its DiagnosisInfo at click time, not at creation, and asks
 * the adapter to show the delete dialog for it.
 */
package com.selvonia.clearn.app.student.adapter;

import android.view.View;

import com.selvonia.clearn.app.student.entity.DiagnosisInfo;

class DiagnosisIdClickListener implements View.OnClickListener {

    final DiagnosisAdapter adapter;
    final DiagnosisInfo info;

    DiagnosisIdClickListener(DiagnosisAdapter adapter, DiagnosisInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteDialog(info.getId());
    }
}
