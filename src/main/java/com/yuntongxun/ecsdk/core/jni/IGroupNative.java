package com.yuntongxun.ecsdk.core.jni;

/**
 * Static JNI bindings for group operations. This class loads no library, so these methods resolve
 * only after the library that implements them has been loaded; calling one earlier throws
 * UnsatisfiedLinkError. The native symbol names come from this package, class and method names.
 * The native side expects exactly these parameter types in this order, so changing anything other
 * than parameter names breaks linking. Integer codes such as groupType, scopeType, type and
 * confirm are passed through without any check in Java; only the values listed in each method's
 * Javadoc are described. Each call returns the native result as a String. The listener in
 * setGroupCallBackParams is declared as Object, so nothing in Java constrains its type.
 */
public class IGroupNative {

	/**
	 * 创建群组
	 * @param groupName 群组名称
	 * @param groupType 群组类型 0：小班（原临时群）（目前不支持） 1：大班（原普通群）2：普通群3：聊天室4：公开群（目前不支持）
	 * @param OwnerName 创建者名称
	 * @param declared 群组公告
	 * @param scopeType 验证方式  0：无需验证 1：需验证
	 * @param membersHint 人员提示
	 * @param MaxMembers 最大群组成员数
	 * @param MemberRole 成员角色默认  0：创建者1：成员
	 * @param extra 扩展信息
	 * @param bePublic 群组是否公开  false：私有 true：公开
	 * @return
	 */
	public native static String createGroup(String groupName, int groupType, String OwnerName,
			String declared, int scopeType, String membersHint, int MaxMembers,
			int MemberRole, String extra, boolean bePublic);


	/**
	 * 解散群组
	 * @param groupId
	 * @return
	 */
	public native static String dismissGroup(String groupId);

	/**
	 * 退出群组
	 * @param groupId
	 * @return
	 */
	public native static String quitGroup(String groupId);

	/**
	 * 加入群组
	 * @param groupId 群组号
	 * @param verifyResult 验证信息
	 * @return
	 */
	public native static String joinGroup(String groupId,String verifyResult);
	
	/**
	 * 获取群组详情
	 * @param groupId 群组号
	 * @return
	 */
	public native static String queryGroupDetail(String groupId);
	

	/**
	 * 获取群组成员列表
	 * @param groupId 群号码
	 * @param version 版本号
	 * @return
	 */
	public native static String queryGroupMember(String groupId,String version,int pagesize);
	
	/**
	 * 邀请成员加入群组
	 * @param groupId 群号码
	 * @param members 邀请加入所有成员号码（包括自己）
	 * @param confirm 是否是确认加入群 不包含被直接拉入群
	 * @return 请求信息
	 */
	public native static String inviteJoinGroup(String groupId,String dismiss ,String[] members,int confirm);

	/**
	 * 删除群组成员
	 * @param groupId 群号码
	 * @param member 删除成员号码
	 * @return
	 */
	public native static String deleteGroupMember(String groupId,String member);

	/**
	 * 修改群组信息
	 * @param groupId 群号码
	 * @param GroupName 群组新名称
	 * @param scopeType 群组新的验证方式 0：无需验证 1：需验证
	 * @param declared 群组公告
	 * @param membersHint 人员提示
	 * @param isNotice 是否开启群消息推送提醒
	 * @param extra 扩展字段
	 * @param MaxMembers 群组最大成员数
	 * @return
	 */
	public native static String modifyGroup(String groupId, String GroupName,
			int scopeType, String declared, String membersHint, int isNotice,
			String extra, int MaxMembers,String dismiss);

	/**
	 * 申请加入群组回复
	 * @param groupId 群号码
	 * @param member 请求邀请人
	 * @param confirm 是否验证通过
	 * @return
	 */
	public native static String replyRequestJoinGroup(String groupId,String member,int confirm);
	
	/**
	 * 
	 * @param groupId
	 * @param inviter 邀请人账号
	 * @param confirm 是否验证通过
	 * @return
	 */
	public native static String replyInviteJoinGroup(String groupId,String inviter,int confirm);
	
	/**
	 * 搜索公开群
	 * @param type 群搜索类型 0：群编号搜索1：群名称搜索2：指定成员加入的群组搜索3：推荐群组列表4：搜索群编号是否存在
	 * @param keywords 搜索关键字
	 * @return
	 */
	public native static String searchPubliGroups(int type,String keywords);
	
	/**
	 * 获取群名片
	 * @param GroupId 群号码
	 * @param TimeStamp 群名片信息在服务器上一次更新时间戳
	 * @return
	 */
	public native static String queryGroupMemberCard(String GroupId,String TimeStamp);

	/**
	 * 群组成员修改自己的群名片
	 * @param GroupId 群号码
	 * @param tel 电话号码
	 * @param mail 邮箱
	 * @param remark 备注
	 * @return
	 */
	public native static String modifyMemberCard(String GroupId,String tel,String mail,
			String remark,String dismiss,String GroupMemberData);

	/***
	 *
	 * @param account
	 * @param requestTimestamp 请求时间戳（由第一次请求得到，后面的请求为上一次返回结果时间戳）
	 * @param pageSize 每页个数（默认100条）
	 * @return
	 */
	public native static String queryOwnGroup(String account,int requestTimestamp,int pageSize);

	/**
	 * 群消息屏蔽/屏蔽
	 * @param groupid 群号码
	 * @param blocktype 屏蔽消息类型 （0x00000000消息提示 0x00000001群组消息屏蔽）
	 * @param sign 屏蔽方式 0：关闭屏蔽 1：开启屏蔽
	 * @return
	 */
	public native static String setGroupMessageRule(String groupid,int blocktype,int sign);

	/***
	 * 成员禁言
	 * @param groupId 群号码
	 * @param memberVoip 成员账号
	 * @param sign 是否开启禁言 0解除禁言1开启禁言
	 * @return
	 */
	public native static String forbidMemberSpeak(String groupId,String memberVoip,int sign);

	/**
	 * 获取对外公开的的群组列表(分页)
	 * @param account 用户账号(非强制参与)
	 * @param maxVersion 成员最大版本号,后台自动处理发送+1操作(非强制参与)
	 * @param pageSize 每页的页数,后台确定容纳多少的报文
	 * @return
	 */
	public native static String getPublicGroups(String account,String maxVersion,int pageSize);


	/**
	 * 设置回调参数
	 * @param listener 回调实例
	 * @param nickName 昵称
	 * @param userState 状态
	 */
	public static native void setGroupCallBackParams(Object listener, String nickName, String userState);

}
