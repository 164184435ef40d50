/*
 * Lets a ViewPager hosting zoomable photos survive gesture errors during touch interception.
 */
package com.selvonia.clearn.app.student.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 解决PhotoView与ViewPager滑动冲突的问题
 */
public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException thrown by ViewPager while intercepting is logged and
        // reported as not intercepted, so the touch goes on to the child view instead of ending
        // the app.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
