/*
 * Keeps a photo cell's position in PhotoGridAdapter and on tap opens DiagnosisAddActivity's image
 * viewer at that index; the adapter's context must be that activity.
 */
package com.selvonia.clearn.app.student.adapter;

import android.view.View;

import com.selvonia.clearn.app.student.activity.DiagnosisAddActivity;

class PhotoClickListener implements android.view.View.OnClickListener {
    final PhotoGridAdapter adapter;
    final int position;

    PhotoClickListener(PhotoGridAdapter photogridadapter, int i) {
        adapter = photogridadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        ((DiagnosisAddActivity) adapter.context).showImageViewer(position);
    }
}
