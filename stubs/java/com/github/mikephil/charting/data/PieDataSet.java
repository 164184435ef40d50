// Stand-in for MPAndroidChart 2.x PieDataSet, with the obfuscated setters the app calls:
// a = setValueTextSize, b = setSelectionShift, c = setSliceSpace, d = setColor, f = setValueTextColor.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    public final List<Entry> entries;
    final String label;
    public float valueTextSize, selectionShift, sliceSpace;
    public int color, valueTextColor;

    public PieDataSet(List<Entry> entries, String label) { this.entries = entries; this.label = label; }

    public void a(float size) { valueTextSize = size; }
    public void b(float shift) { selectionShift = shift; }
    public void c(float space) { sliceSpace = space; }
    public void d(int color) { this.color = color; }
    public void f(int color) { valueTextColor = color; }
}
