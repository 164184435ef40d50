// Stand-in for MPAndroidChart 2.x Legend; a(boolean) is the obfuscated setEnabled the app calls.
package com.github.mikephil.charting.components;

public class Legend {
    boolean enabled = true;

    public void a(boolean enabled) { this.enabled = enabled; }
}
