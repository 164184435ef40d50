/*
 * Enum of three display modes, each carrying a fixed int code from 1 to 3 that a() returns.
 */
package com.isseiaoki.simplecropview;

public enum d {
    SHOW_ALWAYS(0x00000001),
    SHOW_ON_TOUCH(0x00000002),
    NOT_SHOW(0x00000003);

    private final int d;

    d(int value) {
        this.d = value;
    }

    public int a() {
        return d;
    }
}
