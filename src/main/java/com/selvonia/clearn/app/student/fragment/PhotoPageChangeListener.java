/*
 * Keeps the viewer's page counter and rotation in step with the pager; only onPageSelected acts.
 * The counter is 1-based, so position 0 of 5 images shows "1/5". Rotation resets to 0 so each
 * newly selected image starts unrotated.
 */
package com.selvonia.clearn.app.student.fragment;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageViewFragment fragment;

    PhotoPageChangeListener(ImageViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.mNumTextView.setText(String.format("%d/%d", position + 1, fragment.imageUris.size()));
        fragment.rotation = 0;
    }
}
