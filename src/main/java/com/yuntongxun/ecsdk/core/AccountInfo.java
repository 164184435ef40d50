/*
 * Holds a parsed account string and whether it is the default kind.
 */
package com.yuntongxun.ecsdk.core;

/**
 *
 * 账号信息实体对象
 *
 */
public final class AccountInfo {

	public String account;

	public boolean isDefault = true;

	public AccountInfo(String acc) {
		this.account = acc;
		this.isDefault = true;
	}
}
