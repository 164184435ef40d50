// Stand-in for MPAndroidChart 2.x PieData: x labels and one data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {
    public final List<String> xVals;
    public final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) { this.xVals = xVals; this.dataSet = dataSet; }
}
