// Stand-in for MPAndroidChart 2.x PieChart: a View that keeps the settings and data it is given and draws its slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.text.DecimalFormat;

public class PieChart extends View {
    float holeRadius, transparentCircleRadius, rotationAngle;
    boolean usePercentValues, rotationEnabled = true;
    String description;
    private final Legend legend = new Legend();
    private PieData data;

    public PieChart(Context context) { super(context); }

    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public Legend getLegend() { return legend; }
    public void setDescription(String desc) { description = desc; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setData(PieData data) { this.data = data; invalidate(); }
    public PieData getData() { return data; }

    /** Slices clockwise from the rotation angle, then the hole, then each slice's value and label. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        PieDataSet set = data.dataSet;
        float dp = getResources().getDisplayMetrics().density, total = 0;
        for (Entry e : set.entries) total += e.val;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - set.selectionShift * dp;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Every slice is painted in the one set color, whereas MPAndroidChart colors each slice
        // from the data set's color list. The description and legend this stub keeps are never
        // drawn, unlike in the library's chart.
        paint.setColor(set.color);
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float angle = rotationAngle;
        for (Entry e : set.entries) {
            float sweep = e.val / total * 360f;
            canvas.drawArc(oval, angle + set.sliceSpace / 2, sweep - set.sliceSpace, true, paint);
            angle += sweep;
        }
        paint.setColor(0x64ffffff);
        canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r * holeRadius / 100, paint);
        paint.setColor(set.valueTextColor);
        paint.setTextSize(set.valueTextSize * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        float middle = r * (1 + holeRadius / 100) / 2;
        DecimalFormat format = new DecimalFormat("0.#");
        angle = rotationAngle;
        for (Entry e : set.entries) {
            float sweep = e.val / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            float x = cx + middle * (float) Math.cos(mid), y = cy + middle * (float) Math.sin(mid);
            canvas.drawText(format.format(usePercentValues ? e.val / total * 100 : e.val), x, y, paint);
            canvas.drawText(data.xVals.get(e.xIndex), x, y + paint.getTextSize(), paint);
            angle += sweep;
        }
    }
}
