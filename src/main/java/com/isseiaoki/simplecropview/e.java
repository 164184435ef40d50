/*
 * Six position constants whose ordinals a_2 remaps to switch case numbers.
 */
package com.isseiaoki.simplecropview;

enum e {
    OUT_OF_BOUNDS,
    CENTER,
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM,
}
