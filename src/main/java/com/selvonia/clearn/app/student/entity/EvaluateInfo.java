/*
 * Carries one review: text content, an overall star count plus three more star counts, a review
 * type and target, the author id, timestamps and two separate anonymity flags. It is Parcelable,
 * and the Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.selvonia.clearn.app.student.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluateInfo implements Parcelable {

	/**
	 * The two anonymity flags are independent. isAnonymous() and setAnonymous work on this field,
	 * while isIsAnonymous() and setIsAnonymous work on isAnonymous below.
	 */
	private boolean anonymous;
	private String content;
	private long creationTime;
	private String id;
	private boolean isAnonymous;
	private long modifyTime;
	private String reviewTarget;
	private int reviewType;
	private int stars;
	private int stars1;
	private int stars2;
	private int stars3;
	private String userId;

	public boolean isAnonymous() {
		return anonymous;
	}

	public String getContent() {
		return content;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public String getId() {
		return id;
	}

	public boolean isIsAnonymous() {
		return isAnonymous;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public String getReviewTarget() {
		return reviewTarget;
	}

	public int getReviewType() {
		return reviewType;
	}

	public int getStars() {
		return stars;
	}

	public int getStars1() {
		return stars1;
	}

	public int getStars2() {
		return stars2;
	}

	public int getStars3() {
		return stars3;
	}

	public String getUserId() {
		return userId;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsAnonymous(boolean isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setReviewTarget(String reviewTarget) {
		this.reviewTarget = reviewTarget;
	}

	public void setReviewType(int reviewType) {
		this.reviewType = reviewType;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public void setStars1(int stars1) {
		this.stars1 = stars1;
	}

	public void setStars2(int stars2) {
		this.stars2 = stars2;
	}

	public void setStars3(int stars3) {
		this.stars3 = stars3;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Starting with String.valueOf makes every + a string concatenation; with a plain int
		// first, stars + stars1 would be added as numbers. The values are joined with no
		// separator, so 5, 4, 3, 5 and "ok" give "5435ok", and a null content appears as "null".
		return String.valueOf(stars) + stars1 + stars2 + stars3 + content;
	}

	public EvaluateInfo() {
	}

	/**
	 * Each boolean is read back as a byte, with non-zero meaning true, and every read follows the
	 * write order in writeToParcel.
	 */
	protected EvaluateInfo(Parcel in) {
		anonymous = in.readByte() != 0;
		content = in.readString();
		creationTime = in.readLong();
		id = in.readString();
		isAnonymous = in.readByte() != 0;
		modifyTime = in.readLong();
		reviewTarget = in.readString();
		reviewType = in.readInt();
		stars = in.readInt();
		stars1 = in.readInt();
		stars2 = in.readInt();
		stars3 = in.readInt();
		userId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans are written as the bytes 1 or 0, which the Parcel constructor turns back into
		// booleans with != 0.
		dest.writeByte((byte) (anonymous ? 1 : 0));
		dest.writeString(content);
		dest.writeLong(creationTime);
		dest.writeString(id);
		dest.writeByte((byte) (isAnonymous ? 1 : 0));
		dest.writeLong(modifyTime);
		dest.writeString(reviewTarget);
		dest.writeInt(reviewType);
		dest.writeInt(stars);
		dest.writeInt(stars1);
		dest.writeInt(stars2);
		dest.writeInt(stars3);
		dest.writeString(userId);
	}

	/**
	 * Lets the framework rebuild an EvaluateInfo through the protected Parcel constructor and
	 * create typed arrays of it.
	 */
	public static final Creator<EvaluateInfo> CREATOR = new Creator<EvaluateInfo>() {
		@Override
		public EvaluateInfo createFromParcel(Parcel in) {
			return new EvaluateInfo(in);
		}

		@Override
		public EvaluateInfo[] newArray(int size) {
			return new EvaluateInfo[size];
		}
	};

}
