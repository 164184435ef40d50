/*
 * Keeps a cell position from DiagnosisPhotoAdapter. On tap it asks the adapter's context, which
 * must be a DiagnosisDetailsActivity, to show its image fragment at that position.
 */
package com.selvonia.clearn.app.student.adapter;

import android.view.View;

import com.selvonia.clearn.app.student.activity.DiagnosisDetailsActivity;

class DiagnosisPhotoClickListener implements android.view.View.OnClickListener {
    final DiagnosisPhotoAdapter adapter;
    final int position;

    DiagnosisPhotoClickListener(DiagnosisPhotoAdapter diagnosisphotoadapter, int i) {
        adapter = diagnosisphotoadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        ((DiagnosisDetailsActivity) adapter.context).showImageFragment(position);
    }
}
