/*
 * Makes a GridView lay out all of its rows at full height instead of scrolling when its height is
 * wrap_content.
 */
package com.selvonia.clearn.app.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * 全显式GirdView
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        // Only wrap_content heights are expanded; fixed or match_parent heights keep the spec
        // given by the parent.
        if(getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits;
            // shifting Integer.MAX_VALUE right by 2 gives the largest such size, and AT_MOST lets
            // the grid take the height of all its rows.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
