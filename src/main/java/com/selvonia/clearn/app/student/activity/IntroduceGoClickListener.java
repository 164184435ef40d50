/*
 * Debounced click listener that forwards a tap to IntroduceActivity.onGoButtonClick; the clicked
 * view and the stored binder play no part.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IntroduceGoClickListener extends DebouncingOnClickListener {

    final IntroduceActivity$$ViewBinder binder;
    final IntroduceActivity activity;

    IntroduceGoClickListener(IntroduceActivity$$ViewBinder binder, IntroduceActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {

        activity.onGoButtonClick();
    }
}
