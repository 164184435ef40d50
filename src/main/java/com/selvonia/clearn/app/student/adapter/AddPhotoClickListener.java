/*
 * Handles taps on the grid's trailing add-photo cell by casting the adapter's context to
 * DiagnosisAddActivity and opening its camera; the cast fails for any other host.
 */
package com.selvonia.clearn.app.student.adapter;

import android.view.View;

import com.selvonia.clearn.app.student.activity.DiagnosisAddActivity;

class AddPhotoClickListener implements android.view.View.OnClickListener {
    final PhotoGridAdapter adapter;

    AddPhotoClickListener(PhotoGridAdapter photogridadapter) {
        adapter = photogridadapter;
    }

    @Override
    public void onClick(View view) {
        ((DiagnosisAddActivity) adapter.context).openCamera();
    }
}
