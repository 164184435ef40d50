/*
 * Builds three static int tables, one per enum (d, b_2, e), that turn a constant's ordinal into a
 * fixed 1-based case number. Switch code over those enums can then index a table instead of
 * depending on the enums' declaration order. All three arrays are filled once, in the static
 * initializer that runs when the class is first loaded. A slot that never gets an assignment stays
 * 0.
 */
package com.isseiaoki.simplecropview;

// Ordinal lookup tables for switches over the crop view's enums
class a_2 {
    /**
     * Sized from d.values() so that every current constant has a slot. For example, SHOW_ON_TOUCH
     * has ordinal 1 and is given case 3 below, while NOT_SHOW (ordinal 2) is given case 2.
     */
    static final int[] $SwitchMap$com$isseiaoki$simplecropview$d = new int[d.values().length];
    static final int[] $SwitchMap$com$isseiaoki$simplecropview$b_2;
    static final int[] $SwitchMap$com$isseiaoki$simplecropview$e;

    static {
        // Each assignment sits in its own try block. If a constant is missing from the enum at run
        // time (NoSuchFieldError), only that slot stays at 0 and the remaining entries still get
        // filled.
        try {
            $SwitchMap$com$isseiaoki$simplecropview$d[d.SHOW_ALWAYS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$d[d.NOT_SHOW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$d[d.SHOW_ON_TOUCH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$isseiaoki$simplecropview$b_2 = new int[b_2.values().length];
        try {
            $SwitchMap$com$isseiaoki$simplecropview$b_2[b_2.RATIO_FIT_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$b_2[b_2.RATIO_FREE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$b_2[b_2.RATIO_4_3.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$b_2[b_2.RATIO_3_4.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$b_2[b_2.RATIO_16_9.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$b_2[b_2.RATIO_9_16.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$b_2[b_2.RATIO_1_1.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$b_2[b_2.CIRCLE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$b_2[b_2.RATIO_CUSTOM.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        // OUT_OF_BOUNDS is declared first in e (ordinal 0) but receives case 6, so the case
        // numbers follow the order of the assignments here, not the enum's order.
        $SwitchMap$com$isseiaoki$simplecropview$e = new int[e.values().length];
        try {
            $SwitchMap$com$isseiaoki$simplecropview$e[e.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$e[e.LEFT_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$e[e.RIGHT_TOP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$e[e.LEFT_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$e[e.RIGHT_BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$isseiaoki$simplecropview$e[e.OUT_OF_BOUNDS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
    }
}
