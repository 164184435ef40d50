package com.yuntongxun.ecsdk.core.jni;

import android.view.View;

/**
 * JNI bindings for meetings and intercom groups. No library is loaded here, and names and
 * parameter types must match the native side.
 */
public class IMeetingNativeInterface {

	/**
	 * 直接创建对讲机群组
	 * @param memberAccounts 邀请加入组员可为空
	 * @return
	 */
	public static native String createInterphoneMeeting(String[] memberAccounts);
	
	/**
	 * 创建移动会议
	 * @param mType 会议类型 1：临时 2：普通 3：分级
	 * @param mName  会议名称
	 * @param mSubject 会议主题
	 * @param mMaxMember 会议最大成员数
	 * @param mdelaySec 邀请成员超时时间(秒)
	 * @param mIsVoiceLimit  是否开启语音控制 false 不开启 true开启
	 * @param mIsVideoRecord 是否开启录像 false 不开启 true开启
	 * @return 
	 */
	public static native String createMultimediaMeeting(int mType,String mName,
			String mSubject,String mExtra,int mMaxMember,int mdelaySec,
			boolean mIsVoiceLimit,boolean mIsVideoRecord);
	
	/**
	 * 解散会议
	 * @param type
	 * @param msgid 组id 
	 * @return
	 */
	public static native String dismissMultiMediaMeeting(int type,String msgid);

	/**
	 * 退出会议/对讲机群组
	 * @param type 群组类型 1:移动会议 2：语音对讲机群组
	 * @param groupid 群organizerVoipId : account
	 * @param forceExit 强制退出 0 否 1是
	 */
	public static native String deleteMemberMultiMediaMeeting(int type,String groupid,
			String organizerVoipId,boolean forceExit);

	/**
	 * 邀请成员加入会议
	 * @param groupid 群号码
	 * @param memberVoip 邀请人账号
	 * @param typeNew 是否新邀请加入成员true新增 false 旧成员
	 * @param isadmin 是否管理员邀请
	 * @param reqdata json格式会议成员信息表[{}]
	 * 数据格式：[voipId，成员权限，成员状态，成员等级]
	 * @return
	 */
	public static native String inviteJoinMultiMediaMeeting(String groupid,
			String memberVoip, boolean typeNew, boolean isadmin, String reqdata);

	/**
	 * 查询会议
	 * @param type
	 * @param groupid 群号
	 */
	public static native String queryMultiMediaMeetings(int type,String groupid);
	
	/**
	 * Unlike queryMultiMediaMeetings, the int here is a device type, not a meeting type.
	 */
	public static native String queryMeetingMembers(int mdeviceType,String meetingId);

	/**
	 * 控制对讲机群组麦克风开关
	 * @param bMic 开关方式
	 * @param meetingId 对讲id
	 * @exclude false
	 */
	public static native String controlInterphoneMic(boolean bMic, String meetingId);
	
	public static native int releaseVideoConference();

	public static native String obtainVideo(boolean bChecked, String meetingId);
	
	/**
	 * The View is handed as-is to native code.
	 */
	public static native int resetVideoMeetingWindow(String voipaccount, View buffer);
	
	/***
	 * 开启会议视频通话
	 * @param sequence sdk
	 * @param account 当前账号
	 * @param udpId 设备号 保持一致
	 * @param video 当前视频通话控件对象
	 * @param mediaType 视频类型 1视频 2屏幕分享 4 桌面共享
	 */
	public static native int requestMemberVideo(String sequence,String account,String udpId,
			String video,int mediaType);
	
	/**
	 * Per requestMemberVideo's Javadoc, udpId must stay the same as the value used when the video
	 * was requested.
	 */
	public static native int stopMemberVideo(String sequence,String account,String udpId);
	
	
	public static native int setVideoMeetingAddr(String url);

	public static native int setVideoConferenceLocalNamePrefix(String name);
	
	/**
	 * 设置回调参数
	 * @param listener 回调实例
	 * @param nickName 昵称
	 * @param userState 状态
	 */
	public static native void setMeetingCallBackParams(Object listener, String nickName, String userState);
	
}
