/*
 * Holds fixed version constants for the SDK: a numeric build code plus the release and display
 * version names.
 */
package com.yuntongxun.ecsdk;

public class       Build {

    /**
     * SDK版本号。
     */
	public static final int	 			SDK_INT	           = 100051901;
	
	/**
	 * SDK发布版本号。
	 */
	public static final String		    VERSION_RELEASE	   = "5.1.9";
	
	
	/**
	 * Android SDK版本名称
	 */
	public static final String          SDK_VERSION_NAME   = "android 5.1.9 rev 1";
	
}
