/*
 * Keeps IntroduceActivity's step indicator in step with the pager by passing each newly selected
 * page index to updateStepIndicator; scroll events are ignored.
 */
package com.selvonia.clearn.app.student.activity;

import android.support.v4.view.ViewPager;

class IntroducePageChangeListener implements ViewPager.OnPageChangeListener {

    final IntroduceActivity activity;

    IntroducePageChangeListener(IntroduceActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageSelected(int position) {

        activity.updateStepIndicator(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }
}
