/*
 * Draws a horizontal progress bar of four dots joined by a line, with the first step dots and the
 * line up to the last of them drawn in the active colour over an inactive track. onMeasure stores
 * the size and calls init, which places the points, builds the paints and draws the track on a
 * fresh bitmap. Each onDraw redraws the track through initDraw, adds the active part in drawStep,
 * then copies the bitmap to the screen. setSetp only stores the step, so a redraw is needed for it
 * to show.
 */
package com.selvonia.clearn.app.student.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.selvonia.clearn.app.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断步骤view
 */
public class DiagnosisDetailStep extends View {
    private Paint circlePaint;
    private Paint linePaint;
    private Paint llinePaint;
    private Paint lcirclePaint;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Path mPath;
    private int mWidth = 0;
    private int mHeight = 0;
    private List<Point> pointList;
    /**
     * Number of active dots; drawStep reads indexes 0 to step - 1 of the four points, so only 1 to
     * 4 fit.
     */
    private int step = 1;

    public DiagnosisDetailStep(Context context) {
        this(context,null);
    }

    public DiagnosisDetailStep(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiagnosisDetailStep(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawStep() {
        // Starting from a new track bitmap clears the active part of any earlier, larger step.
        initDraw();
        Path path = new Path();
        path.moveTo(pointList.get(0).x, pointList.get(0).y);
        path.lineTo(pointList.get(step - 1).x, pointList.get(step - 1).y);
        mCanvas.drawPath(path, linePaint);
        for (int i = 0; i < step; i++) {
            mCanvas.drawCircle(pointList.get(i).x, pointList.get(i).y, 15, circlePaint);
        }
    }

    /**
     * Stroke style with round caps and joins; with a 26 px stroke, the radius 15 circles look like
     * thick rings.
     */
    private Paint getPaint(float width, int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
        return paint;
    }

    private void getPoint() {
        pointList = new ArrayList<>();
        // Places four points at 1/8, 3/8, 5/8 and 7/8 of the width on the vertical middle, e.g.
        // width 800 gives x = 100, 300, 500, 700.
        for (int i = 1; i < 8; i += 2) {
            Point p = new Point();
            p.set(mWidth * i / 8, mHeight / 2);
            pointList.add(p);
        }
    }

    private void init() {
        getPoint();
        initPaint();
        initDraw();
    }

    private void initDraw() {
        // With zero width no bitmap or canvas is made, which is why onDraw also checks mWidth.
        if (mWidth > 0) {
            mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mPath = new Path();
            mPath.moveTo(pointList.get(0).x, pointList.get(0).y);
            mPath.lineTo(pointList.get(pointList.size() - 1).x, pointList.get(pointList.size() - 1).y);
            mCanvas.drawPath(mPath, llinePaint);
            for (Point p : pointList) {
                mCanvas.drawCircle(p.x, p.y, 15, lcirclePaint);
            }
            invalidate();
        }
    }

    private void initPaint() {
        linePaint = getPaint(5, getResources().getColor(R.color.cg3));
        llinePaint = getPaint(5, getResources().getColor(R.color.cgr9));
        circlePaint = getPaint(26, getResources().getColor(R.color.cg3));
        lcirclePaint = getPaint(26, getResources().getColor(R.color.cgr9));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mWidth != 0){
            drawStep();
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is read again on each measure pass, and init rebuilds points and bitmap to
        // match it.
        this.mWidth = getMeasuredWidth();
        this.mHeight = getMeasuredHeight();
        init();
    }

    /**
     * Only stores the value; the view shows it on its next draw.
     */
    public void setSetp(int step) {
        this.step = step;
    }
}
