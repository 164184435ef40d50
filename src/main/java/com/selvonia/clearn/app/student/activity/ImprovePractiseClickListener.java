/*
 * Sends a debounced click to ImproveActivity's onPractiseButtonClick. The ButterKnife base class
 * drops further clicks until the main thread has handled the current one.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImprovePractiseClickListener extends DebouncingOnClickListener
{

    final ImproveActivity$$ViewBinder binder;
    final ImproveActivity activity;

    @Override
    public void doClick(View view)
    {
        activity.onPractiseButtonClick();
    }

    ImprovePractiseClickListener(ImproveActivity$$ViewBinder improveactivity$$viewbinder, ImproveActivity improveactivity)
    {
        super();
        binder = improveactivity$$viewbinder;
        activity = improveactivity;
    }
}
