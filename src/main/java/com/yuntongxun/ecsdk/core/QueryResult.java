/*
 * Carries a meeting-member list across a Parcel, tagged with the member class that matches the
 * meeting type. create picks that class, and setMembers supplies the list.
 */
package com.yuntongxun.ecsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVideoMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVoiceMeetingMember;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMember;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 查询会议成员返回对象
 *
 */
public class QueryResult<T extends Parcelable> implements Parcelable {

	private Class<? extends Parcelable> entityClass;

	protected QueryResult(Parcel in) {
		final Class<?> cls = (Class<?>) in.readValue(QueryResult.class.getClassLoader());
		this.entityClass = (Class<? extends Parcelable>) cls;
		// The class read first supplies the class loader used to read the member list, mirroring
		// the order in writeToParcel.
		this.members = (List<ECMeetingMember>) in.readValue(this.entityClass.getClassLoader());

	}
	
	private QueryResult(Class<? extends Parcelable> cls) {
		this.entityClass = cls;
	}
	
	private List<ECMeetingMember> members;
	
	/**
	 * Returns null until setMembers is called on a result made by create.
	 */
	public final List<ECMeetingMember> getMembers() {
		return members;
	}
	
	public final void setMembers(List<ECMeetingMember> mmbs) {
		this.members = mmbs;
	}
	
	public static QueryResult create(ECMeetingManager.ECMeetingType type) {
		QueryResult result = null;
		// Intercom, multi-voice and multi-video each map to their own member class; any other type
		// leaves the result null.
		switch(type) {
		case MEETING_INTERCOM:
			result = new QueryResult<ECInterPhoneMeetingMember>(ECInterPhoneMeetingMember.class);
			break;
		case MEETING_MULTI_VOICE:
			result = new QueryResult<ECVoiceMeetingMember>(ECVoiceMeetingMember.class);
			break;

		case MEETING_MULTI_VIDEO:
			result = new QueryResult<ECVideoMeetingMember>(ECVideoMeetingMember.class);
			break;
		}
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(entityClass);
		// A null list is written as an empty one, so a reader always gets a list back.
		if (this.members != null) {
			dest.writeValue(this.members);

		} else {
			dest.writeValue(new ArrayList<ECMeetingMember>());
		}
	}

	public static final Parcelable.Creator<QueryResult> CREATOR = new QueryResultCreator();
}
