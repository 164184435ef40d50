/*
 * Options sent when creating or changing a group: a target group id, a group rule and a push
 * setting. The rule defaults to NORMAL and push to PUSH. The object travels as a Parcelable.
 * writeToParcel writes the id, then the two enum names. The private Parcel constructor reads them
 * back in that order.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建群组针对苹果推送的选项参数
 */
public class ECGroupOption implements Parcelable {

	/**
	 * 群组规则
	 */
	public enum Rule {NONE,NORMAL,SILENCE}

	/**
	 * APNS 推送服务设置
	 * PUSH : 消息正常推送
	 * UN_PUSH : 消息免打扰
	 */
	public enum ApplePush {NONE,PUSH,UN_PUSH}

	/**
	 * These defaults hold for both public constructors until the setters change them.
	 */
	private Rule rule = Rule.NORMAL;
	private ApplePush push = ApplePush.PUSH;

	/**
	 * 获取群组规则
	 */
	public Rule getRule() {
		return rule;
	}

	/**
	 * 设置群组规则
	 */
	public void setRule(Rule rule) {
		this.rule = rule;
	}

	/**
	 * 获取APNS推送服务设置
	 */
	public ApplePush getPush() {
		return push;
	}

	/**
	 * 设置APNS推送服务设置
	 */
	public void setPush(ApplePush push) {
		this.push = push;
	}

	/**
	 * Null when built with the no-arg constructor until setGroupId is called.
	 */
	private String groupId;
	public ECGroupOption() {
	}

	public ECGroupOption(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * Order must match writeToParcel; both valueOf calls always get a valid name because the
	 * writer replaces null.
	 */
	private ECGroupOption(Parcel source) {
		groupId = source.readString();
		rule = Rule.valueOf(source.readString());
		push = ApplePush.valueOf(source.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @see Parcelable
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupId);
		// Null rule or push is written as the field default (NORMAL, PUSH), so clearing a setting
		// with null reads back as the default.
		if(rule == null)
			dest.writeString(Rule.NORMAL.name());
		else
			dest.writeString(rule.name());

		if(push == null)
			dest.writeString(ApplePush.PUSH.name());
		else
			dest.writeString(push.name());
	}

	public static final Creator<ECGroupOption> CREATOR = new Creator<ECGroupOption>() {

		@Override
		public final ECGroupOption createFromParcel(final Parcel source) {
			return new ECGroupOption(source);
		}

		@Override
		public final ECGroupOption[] newArray(final int size) {
			return new ECGroupOption[size];
		}
	};

	/**
	 * 设置操作群组Id
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * 获取操作群组id
	 */
	public String getGroupId() {
		return groupId;
	}
}
