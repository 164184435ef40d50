/*
 * Draws five stars, filling the first star-many, and maps a tap's x position to a star count. Taps
 * and code both go through setStar, which clamps the value and redraws.
 */
package com.selvonia.clearn.app.student.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Five stars; a tap on the n-th star sets the rating to n and tells the listener. */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(int star);
    }

    private static final int COUNT = 5;
    private final Paint on = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint off = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int star;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        on.setColor(Color.rgb(255, 152, 0));
        off.setColor(Color.rgb(204, 204, 204));
    }

    public void setStar(int star) {
        // Clamped to 0–5, so 7 becomes 5 and -1 becomes 0.
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    public int getStar() {
        return star;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star gets a 24 dp square, so wrap_content gives 120 dp by 24 dp; resolveSize
        // respects exact and at-most specs.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // The width is split into five equal cells: with a width of 500, x = 250 gives 2.5,
            // truncated to 2, plus 1 is star 3. A touch at the right edge gives 6, which is
            // clamped to 5.
            setStar((int) (event.getX() * COUNT / getWidth()) + 1);
            // Called on every tap, even when the rating did not change.
            if (listener != null) listener.onRatingChange(star);
        }
        // Returns true for every event, so the view receives the whole gesture up to ACTION_UP.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        // The outer radius is 90% of half the smaller of the cell width and the height, so each
        // star fits both ways.
        float r = Math.min(cell, getHeight()) / 2 * 0.9f;
        for (int i = 0; i < COUNT; i++) {
            Path path = new Path();
            // Ten points alternate between the outer radius and the inner radius of 0.45 r, 36
            // degrees apart, starting straight up at -90 degrees, which traces a five-pointed
            // star.
            for (int p = 0; p < 10; p++) {
                double a = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.45f;
                float x = cell * i + cell / 2 + (float) (radius * Math.cos(a));
                float y = getHeight() / 2f + (float) (radius * Math.sin(a));
                if (p == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            // Stars with an index below star use the filled paint; the rest use the grey one.
            canvas.drawPath(path, i < star ? on : off);
        }
    }
}
