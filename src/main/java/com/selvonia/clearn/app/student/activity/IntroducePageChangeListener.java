package com.selvonia.clearn.app.student.activity;

import android.support.v4.view.ec;

class IntroducePageChangeListener implements ec {

    final IntroduceActivity activity;

    IntroducePageChangeListener(IntroduceActivity activity) {
        this.activity=activity;
    }

    @Override
    public void a(int position) {

        activity.updateStepIndicator(position);
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {

    }

    @Override
    public void b(int value) {

    }
}
