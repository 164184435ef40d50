package com.selvonia.clearn.app.student.fragment;

import android.support.v4.view.ec;

class PhotoPageChangeListener implements ec {

    final ImageViewFragment fragment;

    PhotoPageChangeListener(ImageViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {

    }

    @Override
    public void a(int position) {
        // The counter is one-based: position 0 of 4 images shows "1/4".
        fragment.mNumTextView.setText(String.format("%d/%d", position + 1, fragment.imageUris.size()));
        // Rotation goes back to zero whenever this position callback fires.
        fragment.rotation = 0;
    }
}
