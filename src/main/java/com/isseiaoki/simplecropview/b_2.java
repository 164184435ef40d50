package com.isseiaoki.simplecropview;

// Crop frame modes; a_2 maps them to switch cases
enum b_2 {
    RATIO_FIT_IMAGE,
    RATIO_FREE,
    RATIO_4_3,
    RATIO_3_4,
    RATIO_16_9,
    RATIO_9_16,
    RATIO_1_1,
    CIRCLE,
    RATIO_CUSTOM,
}
