/*
 * Plain data holder for one member of a group: account, display name, phone, email, remark,
 * belong, a ban flag and two int codes for role and sex. It is moved between components as a
 * Parcelable. writeToParcel writes six strings, a byte for the flag and two ints. The Parcel
 * constructor reads them in exactly that order, so adding or reordering a field means changing
 * both methods together.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

public class ECGroupMember implements Parcelable {

	/**
	 * Leaves every string null, ban false, and role and sex 0 until setters run.
	 */
	public ECGroupMember() {
	}

	/**
	 * All six string fields may be null; Parcel string writes and reads carry null through
	 * unchanged in position.
	 */
	private String voipAccount;
	private String displayName;
	private String tel;
	private String email;
	private String remark;
	private String belong;
	private boolean ban;
	/**
	 * Raw int codes; no value set or range check is applied here, so any int is stored and
	 * parcelled as given.
	 */
	private int role;
	private int sex;

	/**
	 * 获取成员Voip帐号
	 */
	public String getVoipAccount() {
		return voipAccount;
	}

	/**
	 * 设置成员的Voip帐号
	 */
	public void setVoipAccount(String voipAccount) {
		this.voipAccount = voipAccount;
	}

	/**
	 * 获取成员的显示名称
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * 设置成员的显示名称
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * 获取成员的手机号码
	 */
	public String getTel() {
		return tel;
	}

	/**
	 * 设置成员的手机号码
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * 获取成员的Email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 设置成员的Email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * 获取成员的备注
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 设置成员的备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBelong() {
		return belong;
	}

	public void setBelong(String belong) {
		this.belong = belong;
	}

	/**
	 * 获取是否被禁言
	 */
	public boolean isBan() {
		return ban;
	}

	/**
	 * 设置是否被禁言
	 */
	public void setBan(boolean ban) {
		this.ban = ban;
	}

	/**
	 * 获取用户角色
	 */
	public int getRole() {
		return role;
	}

	/**
	 * 设置用户角色
	 */
	public void setRole(int role) {
		this.role = role;
	}

	/**
	 * 获取用户性别
	 */
	public int getSex() {
		return sex;
	}

	/**
	 * 设置用户的性别
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	@Override
	public String toString() {
		// Prints all nine fields and labels the ban flag as isBan; null strings appear as null
		// inside the quotes.
		return "ECGroupMember{" + "voipAccount='" + voipAccount + '\''
				+ ", displayName='" + displayName + '\'' + ", tel='" + tel
				+ '\'' + ", email='" + email + '\'' + ", remark='" + remark
				+ '\'' + ", belong='" + belong + '\'' + ", isBan=" + ban
				+ ", role=" + role + ", sex=" + sex + '}';
	}

	/**
	 * Must read in the same order writeToParcel writes: six strings, one byte, then role and sex.
	 */
	protected ECGroupMember(Parcel in) {
		this.voipAccount = in.readString();
		this.displayName = in.readString();
		this.tel = in.readString();
		this.email = in.readString();
		this.remark = in.readString();
		this.belong = in.readString();
		// Any nonzero byte counts as banned; the writer only emits 1 or 0.
		this.ban = in.readByte() != 0;
		this.role = in.readInt();
		this.sex = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.voipAccount);
		dest.writeString(this.displayName);
		dest.writeString(this.tel);
		dest.writeString(this.email);
		dest.writeString(this.remark);
		dest.writeString(this.belong);
		dest.writeByte(this.ban ? (byte) 1 : (byte) 0);
		dest.writeInt(this.role);
		dest.writeInt(this.sex);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ECGroupMember> CREATOR = new Creator<ECGroupMember>() {
		public ECGroupMember createFromParcel(Parcel source) {
			return new ECGroupMember(source);
		}

		public ECGroupMember[] newArray(int size) {
			return new ECGroupMember[size];
		}
	};
}
