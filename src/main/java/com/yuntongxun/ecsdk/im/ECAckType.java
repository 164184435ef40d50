package com.yuntongxun.ecsdk.im;

/** Answer to a join request or invitation; the ordinal goes to native code (0 reject, 1 agree). */
public enum ECAckType {
    REJECT, AGREE
}
