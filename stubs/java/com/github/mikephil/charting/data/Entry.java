// Stand-in for MPAndroidChart 2.x Entry: a value at an x index.
package com.github.mikephil.charting.data;

public class Entry {
    final float val;
    final int xIndex;

    public Entry(float val, int xIndex) { this.val = val; this.xIndex = xIndex; }
}
