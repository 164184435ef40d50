package com.yuntongxun.ecsdk.booter;

/**
 * Empty holder; the receivers are the separate CCPReceivers$ classes in this package.
 */
public final class CCPReceivers {

}
