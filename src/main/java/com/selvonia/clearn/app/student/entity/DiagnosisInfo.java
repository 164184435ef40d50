/*
 * Holds one diagnosis record with its asking and answering parties, timestamps, price, state and a
 * list of picture-backed mistake entries, and lets it travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in the same fixed order,
 * so a field that is added or moved must change in both places together. The nested MistakesEntity
 * parcels itself the same way and turns its relative picture path into a full Uri. getUriList
 * gathers those Uris for all mistakes in list order, and two helpers format the epoch-millisecond
 * creation and expected times as text.
 */
package com.selvonia.clearn.app.student.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selvonia.clearn.app.student.net.ApiUrls;
import com.selvonia.clearn.app.student.net.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiagnosisInfo implements Parcelable {

	private long finishTime;
	private String askMobile;
	private long creationTime;
	private int subject;
	private boolean isReviewed;
	private long expectTime;
	private long modifyTime;
	private int answerSchoolId;
	private String answerUserId;
	private String description;
	/**
	 * Starts as an empty list so getUriList and the Parcel constructor, which fills this list in
	 * place through readTypedList, have an object to work on. setMistakes can replace it, and
	 * getMistakes hands out this same list, so changes made through the getter show up here.
	 */
	private List<MistakesEntity> mistakes = new ArrayList<>();
	private float price;
	private String name;
	private long solveTime;
	private int askSchoolId;
	private String id;
	private int state;
	private String askUserId;
	private long buyTime;
	private String reportId;
	private String answerMobile;
	private String answerAvatar;
	private String answerName;

	public String getAnswerAvatar() {
		return answerAvatar;
	}

	public String getAnswerMobile() {
		return answerMobile;
	}

	public String getAnswerName() {
		return answerName;
	}

	public int getAnswerSchoolId() {
		return answerSchoolId;
	}

	public String getAnswerUserId() {
		return answerUserId;
	}

	public String getAskMobile() {
		return askMobile;
	}

	public int getAskSchoolId() {
		return askSchoolId;
	}

	public String getAskUserId() {
		return askUserId;
	}

	public long getBuyTime() {
		return buyTime;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public String getDescription() {
		return description;
	}

	public long getExpectTime() {
		return expectTime;
	}

	public long getFinishTime() {
		return finishTime;
	}

	/**
	 * Wraps creationTime, taken as milliseconds since the epoch, in a Date and formats it as a
	 * date only; an unset time of 0 formats the epoch itself.
	 */
	public String getFormatCreationTime() {
		return DateUtils.formatDate(new Date(creationTime), "yyyy-MM-dd");
	}

	/**
	 * Same conversion as getFormatCreationTime but for expectTime, with hours and minutes in the
	 * pattern.
	 */
	public String getFormatExpectTime() {
		return DateUtils.formatDate(new Date(expectTime), "yyyy-MM-dd HH:mm");
	}

	public String getId() {
		return id;
	}

	public List<MistakesEntity> getMistakes() {
		return mistakes;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public String getName() {
		return name;
	}

	public float getPrice() {
		return price;
	}

	public String getReportId() {
		return reportId;
	}

	public long getSolveTime() {
		return solveTime;
	}

	public int getState() {
		return state;
	}

	public int getSubject() {
		return subject;
	}
	
	/**
	 * Builds a new list holding one Uri per mistake, in the same order, through
	 * MistakesEntity.getAbsolutePicturePath. No mistakes gives an empty list, and changing the
	 * returned list does not touch mistakes.
	 */
	public List<Uri> getUriList(){
		List<Uri> list = new ArrayList<>();
		for(MistakesEntity entity : mistakes){
			list.add(entity.getAbsolutePicturePath());
		}
		return list;
	}

	public boolean isReviewed() {
		return isReviewed;
	}

	public void setAnswerAvatar(String answerAvatar) {
		this.answerAvatar = answerAvatar;
	}

	public void setAnswerMobile(String answerMobile) {
		this.answerMobile = answerMobile;
	}

	public void setAnswerName(String answerName) {
		this.answerName = answerName;
	}

	public void setAnswerSchoolId(int answerSchoolId) {
		this.answerSchoolId = answerSchoolId;
	}

	public void setAnswerUserId(String answerUserId) {
		this.answerUserId = answerUserId;
	}

	public void setAskMobile(String askMobile) {
		this.askMobile = askMobile;
	}

	public void setAskSchoolId(int askSchoolId) {
		this.askSchoolId = askSchoolId;
	}

	public void setAskUserId(String askUserId) {
		this.askUserId = askUserId;
	}

	public void setBuyTime(long buyTime) {
		this.buyTime = buyTime;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExpectTime(long expectTime) {
		this.expectTime = expectTime;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsReviewed(boolean isReviewed) {
		this.isReviewed = isReviewed;
	}

	public void setMistakes(List<MistakesEntity> mistakes) {
		this.mistakes = mistakes;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public void setSolveTime(long solveTime) {
		this.solveTime = solveTime;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setSubject(int subject) {
		this.subject = subject;
	}

	/**
	 * One mistake entry: a picture path relative to the upload base URL plus a question id,
	 * parcelled as two strings in that order.
	 */
	public static class MistakesEntity implements Parcelable {

		private String picturePath;
		private String questionId;

		public String getPicturePath() {
			return picturePath;
		}

		public String getQuestionId() {
			return questionId;
		}

		public Uri getAbsolutePicturePath(){
			// Appends picturePath directly to ApiUrls.uploadUrl() with no separator added, so any
			// slash between them must already be on one side or the other.
			return Uri.parse(ApiUrls.uploadUrl() + picturePath);
		}
		
		public void setPicturePath(String picturePath) {
			this.picturePath = picturePath;
		}

		public void setQuestionId(String questionId) {
			this.questionId = questionId;
		}

		@Override
		public int describeContents() {
			// No file descriptors are written, so no content flags are reported.
			return 0;
		}

		public MistakesEntity() {
		}

		/**
		 * Reads the two strings in the order writeToParcel writes them; swapping either side would
		 * mix up the path and the question id.
		 */
		MistakesEntity(Parcel in) {
			picturePath = in.readString();
			questionId = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(picturePath);
			dest.writeString(questionId);
		}

		/**
		 * The Parcelable contract looks up this public static CREATOR field to rebuild entries,
		 * and the outer constructor passes it to readTypedList for the same purpose.
		 */
		public static final Creator<MistakesEntity> CREATOR = new Creator<MistakesEntity>() {
			@Override
			public MistakesEntity createFromParcel(Parcel in) {
				return new MistakesEntity(in);
			}

			@Override
			public MistakesEntity[] newArray(int size) {
				return new MistakesEntity[size];
			}
		};
	}

	/**
	 * Leaves mistakes as an empty list and every other field at its default, to be filled through
	 * the setters.
	 */
	public DiagnosisInfo() {
	}
	
	/**
	 * Mirrors writeToParcel field for field. Parcel data carries no names, so a mismatch in order
	 * or type silently shifts every later value.
	 */
	DiagnosisInfo(Parcel in) {
		finishTime = in.readLong();
		askMobile = in.readString();
		creationTime = in.readLong();
		subject = in.readInt();
		expectTime = in.readLong();
		// The boolean travels as one byte, and any non-zero byte reads as true.
		isReviewed = in.readByte() != 0x00;
		// Appends the parcelled entries to the list made by the field initializer, which has
		// already run at this point, so the list is not null here.
		in.readTypedList(mistakes, MistakesEntity.CREATOR);
		description = in.readString();
		answerUserId = in.readString();
		modifyTime = in.readLong();
		answerSchoolId = in.readInt();
		price = in.readFloat();
		name = in.readString();
		solveTime = in.readLong();
		askSchoolId = in.readInt();
		id = in.readString();
		state = in.readInt();
		askUserId = in.readString();
		buyTime = in.readLong();
		reportId = in.readString();
		answerMobile = in.readString();
		answerAvatar = in.readString();
		answerName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(finishTime);
		dest.writeString(askMobile);
		dest.writeLong(creationTime);
		dest.writeInt(subject);
		dest.writeLong(expectTime);
		// Written as 1 or 0 to match the byte the constructor reads back.
		dest.writeByte((byte) (isReviewed ? 0x01 : 0x00));
		// writeTypedList calls each entry's writeToParcel, which matches the readTypedList call
		// with MistakesEntity.CREATOR in the constructor.
		dest.writeTypedList(mistakes);
		dest.writeString(description);
		dest.writeString(answerUserId);
		dest.writeLong(modifyTime);
		dest.writeInt(answerSchoolId);
		dest.writeFloat(price);
		dest.writeString(name);
		dest.writeLong(solveTime);
		dest.writeInt(askSchoolId);
		dest.writeString(id);
		dest.writeInt(state);
		dest.writeString(askUserId);
		dest.writeLong(buyTime);
		dest.writeString(reportId);
		dest.writeString(answerMobile);
		dest.writeString(answerAvatar);
		dest.writeString(answerName);
	}

	/**
	 * Lets the framework rebuild a DiagnosisInfo from a Parcel by calling the Parcel constructor,
	 * and create typed arrays of it.
	 */
	public static final Creator<DiagnosisInfo> CREATOR = new Creator<DiagnosisInfo>() {
		
		@Override
		public DiagnosisInfo createFromParcel(Parcel source) {
			return new DiagnosisInfo(source);
		}

		@Override
		public DiagnosisInfo[] newArray(int size) {
			return new DiagnosisInfo[size];
		}
	};

}
