/*
 * Parcelable personal profile: user id, profile version, nickname, sex, birth and signature.
 * writeToParcel and the constructor that takes a Parcel share one field order: version, nickName,
 * sex name, birth, sign, userId. userId goes last even though it is declared first. Writing turns
 * null strings into empty ones and a null sex into MALE. So after a round trip these fields are
 * never null.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.core.util.StringUtils;

public class PersonInfo implements Parcelable {

	public static enum Sex {
		MALE, FEMALE
	}

	/**
	 * Sex is carried as its enum name. An empty name leaves sex null. A non-empty name that
	 * matches no constant makes valueOf throw IllegalArgumentException.
	 */
	protected PersonInfo(Parcel in) {
		this.version = in.readInt();
		this.nickName = in.readString();
		String sexName = in.readString();
		if(!StringUtils.isEmpty(sexName)) {
			this.sex = Sex.valueOf(sexName);
		}
		this.birth = in.readString();
		this.sign = in.readString();
		this.userId = in.readString();
	}
	/**
	 * Defaults to MALE, the same value writeToParcel uses when sex is null.
	 */
	public PersonInfo() {
		sex = Sex.MALE;
	}

	@Override public int describeContents() {
		return 0;
	}

	public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
		@Override
		public PersonInfo createFromParcel(Parcel in) {
			return new PersonInfo(in);
		}

		@Override
		public PersonInfo[] newArray(int size) {
			return new PersonInfo[size];
		}
	};

	/** 用户ID */
	private String userId;
	/** 个人信息版本 */
	private int version;
	/** 昵称 */
	private String nickName;
	/** 性别 */
	private Sex sex;
	/** 生日 */
	private String birth;
	/** 个人签名 */
	private String sign;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Sex getSex() {
		return sex;
	}

	public void setSex(Sex sex) {
		this.sex = sex;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override 
	public String toString() {
		return "PersonInfo{" +
				"userId='" + userId + '\'' +
				", version=" + version +
				", nickName='" + nickName + '\'' +
				", sex=" + sex +
				", birth='" + birth + '\'' +
				", sign='" + sign + '\'' +
				'}';
	}

	/**
	 * Example: a profile with nickName null and sex null is written as "" and "MALE", so it reads
	 * back with nickName "" and sex MALE.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(version);
		dest.writeString(StringUtils.emptyIfNull(this.nickName));
		if(sex != null) {
			dest.writeString(this.sex.name());
		}else {
			dest.writeString(Sex.MALE.name());
		}
		dest.writeString(StringUtils.emptyIfNull(this.birth));
		dest.writeString(StringUtils.emptyIfNull(this.sign));
		dest.writeString(StringUtils.emptyIfNull(this.userId));
	}
}
