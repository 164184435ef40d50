// Stand-in for MPAndroidChart 2.x PieChart: a plain View that keeps the settings and data it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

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
}
