package com.yuntongxun.ecsdk.core;

import android.content.Context;

/**
 * 上下文引用.
 *
 */
public class ContextHolder {
	/**
	 * 上下文引用对象定义.
	 */
	public Context context;
	
	/**
	 * 构造方法.
	 * @param cx 全局上下文引用
	 */
	protected ContextHolder(Context cx) {
		// Stored as given. Subclasses read the public field directly.
		context = cx;
	}
}
