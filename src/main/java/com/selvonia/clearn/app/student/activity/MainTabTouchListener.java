/*
 * Debounced click listener that forwards the touched tab view to MainActivity.onTabClick; the
 * stored binder plays no part.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainTabTouchListener extends DebouncingOnClickListener {

    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    MainTabTouchListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {

        activity.onTabClick(view);
    }
}
