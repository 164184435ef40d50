/*
 * Java side of the native group service. Methods turn ECGroup and related inputs into the
 * primitive arguments IGroupNative expects and return the string the library gives back; the
 * replies arrive later through onGroupServiceCallback, move to the UI thread and go by command
 * number to the GroupNotify callback. A query with key "Yuntx_All" and flag Integer.MAX_VALUE is
 * instead handed to a ServiceCache pushed on serviceCaches, and replies are matched back to it by
 * serial number. ServiceCacheListener takes a cache off that list when the cache is removed, and
 * release shuts the handler down and clears the list.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.cache.ServiceCache;
import com.yuntongxun.ecsdk.core.cache.ServiceCacheImpl;
import com.yuntongxun.ecsdk.core.ipc.GroupNotify;
import com.yuntongxun.ecsdk.core.jni.IGroupNative;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.service.im.MessageIdFactory;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECAckType;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class GroupService extends ContextHolder {

	
	/**
	 * 日志 TAG
	 */
	final static String TAG = ECLogger.getTag(GroupService.class);
	
	/**
	 * 群组回调
	 */
	protected GroupNotify.Stub callback;

	/**
	 * Cache 服务请求的会话相关操作对象
	 */
	protected final LinkedList<ServiceCache> serviceCaches = new LinkedList<ServiceCache>();

	/**
	 * Shared by every cache this service creates; when a cache reports removal, this listener
	 * releases it and takes it off serviceCaches.
	 */
	private ServiceCache.Listener cacheListener = new ServiceCacheListener(this) ;

	/**
	 * Built in the constructor and passed to every ServiceCache; release quits its looper and sets
	 * it to null.
	 */
	private ECHandlerHelper handlerHelper;
	
	private GroupService(Context context) {
		super(context);

		if(handlerHelper == null){
			handlerHelper =  new ECHandlerHelper() ;
		}
		this.handlerHelper = handlerHelper;
	}
	
	/**
	 * 创建群组服务对象
	 */
	public static GroupService create(Context context) {
		GroupService service = new GroupService(context);
		// Registers this instance with the native layer by method name and JNI signature (int,
		// String, int, int) returning void, so renaming onGroupServiceCallback or changing its
		// parameters stops replies from reaching Java.
		IGroupNative.setGroupCallBackParams(service,
				"onGroupServiceCallback",
				"(ILjava/lang/String;II)V");
		return service;
	}

	public static ReturnValue parseResult(String resultPath , boolean deleteFile){
		return MessageIdFactory.parseResult(resultPath, deleteFile);
	}

	/**
	 * Each query-all request gets its own cache, bound to this service, its handler helper and the
	 * given listener.
	 */
	private ServiceCache newServiceCache(ServiceCache.Listener listener){
		return new ServiceCacheImpl(this , handlerHelper , listener) ;
	}
	/*********************************************** 群组管理操作 *****************************************/
	/**
	 * 创建群组
	 * 
	 * @param group 群组基本信息
	 * @return 返回序列号
	 */
	public static String createGroup(ECGroup group) {
		String groupName = StringUtils.nullToEmpty(group.getName());
		// Null text fields become empty strings, and unset values get defaults before the native
		// call: group type 0 becomes 1, Scope.NONE becomes TEMP and Permission.NONE becomes
		// AUTO_JOIN.
		int groupType = group.getGroupType() == 0 ? 1 : group.getGroupType();
		String province = StringUtils.nullToEmpty(group.getProvince());
		String city = StringUtils.nullToEmpty(group.getCity());
		String declare = StringUtils.nullToEmpty(group.getDeclare());
		String groupDomain = StringUtils.nullToEmpty(group.getGroupDomain());

		ECGroup.Scope scope = group.getScope() == ECGroup.Scope.NONE ? ECGroup.Scope.TEMP : group.getScope();
		ECGroup.Permission permission = group.getPermission() == ECGroup.Permission.NONE ?
				ECGroup.Permission.AUTO_JOIN : group.getPermission();

		// The dismiss flag is sent as 2 for true and 1 for false.
		int isDismiss = group.isDismiss() ? 2 : 1;

		// Scope and permission reach the library as enum ordinals, so reordering those enum
		// constants changes the values it receives.
		return IGroupNative.createGroup(groupName, groupType, province, city,
				scope.ordinal(), declare, permission.ordinal(),isDismiss , groupDomain,group.isDiscuss());
	}

	/**
	 * 按条件查询公开的群组信息
	 * 
	 * @param searchMatch 群组匹配对象 
	 * @return 返回序列号
	 */
	public static String searchPublicGroups(ECGroupMatch searchMatch) {
		// SearchType.GROUPID is sent as 1 and every other search type as 2.
		int searchType = searchMatch.getSearchType() == ECGroupMatch.SearchType.GROUPID ? 1 : 2;
		 
		String keywords = StringUtils.nullToEmpty(searchMatch.getKeywords());
		String result = IGroupNative.searchPubliGroups(searchType, keywords);
		
		ECLogger.debug(TAG, "[searchPublicGroups]"
				+ " match keyword: " + searchMatch.getKeywords()  
				+ " ,searchType:"+ searchMatch.getSearchType().name() + " , result :" + result);
		
		return result;
	}
	
	/**
	 * 修改群组成员名片
	 * 
	 * @param memberCard 群组字段
	 * @return	返回序列号
	 */
	public static String modifyMemberCard(ECGroupMember memberCard) {
		String memberCardResut = null;
		// A missing member, group id or account returns the error string at once, without calling
		// the library; ReturnValue.parse on it gives retValue 170002 and serialNumber 0.
		if(memberCard == null || StringUtils.isEmpty(memberCard.getBelong()) ||
		   StringUtils.isEmpty(memberCard.getVoipAccount())){
			memberCardResut = ReturnValue.formatRetValue(170002); 
			ECLogger.error(TAG , "[modifyMemberCard] params error");
			return memberCardResut ;
		}
		
		String groupId = StringUtils.nullToEmpty(memberCard.getBelong());
		String account = StringUtils.nullToEmpty(memberCard.getVoipAccount());
		String displayName = StringUtils.nullToEmpty(memberCard.getDisplayName());
		String phone = StringUtils.nullToEmpty(memberCard.getTel());
		String mail = StringUtils.nullToEmpty(memberCard.getEmail());
		String remark = StringUtils.nullToEmpty(memberCard.getRemark());

		memberCardResut =  IGroupNative.modifyMemberCard(groupId, account, displayName,
				phone, mail, remark);

		ECLogger.debug(TAG, "[modifyMemberCard] groupId: "+groupId+" , result :" + memberCardResut);
		
		return memberCardResut;
	}
	
	/**
	 * 设置群组消息提醒接收类型
	 * 
	 * @param option 群组消息及推送配置项
	 */
	public static String setGroupMessageOption(ECGroupOption option) {
		String resultJson = null;
		
		if(option == null){
			resultJson = ReturnValue.formatRetValue(170002);
			return resultJson;
		}
		
		String groupId = StringUtils.nullToEmpty(option.getGroupId());			
		// getRule() and getPush() are read with ordinal() and no null check, so both must be set
		// on the option.
		resultJson = IGroupNative.setGroupMessageRule(groupId,
				option.getRule().ordinal(), option.getPush().ordinal());
		
		ECLogger.debug(TAG, "[setGroupMessageOption] groupId: "+groupId+" , result :" + resultJson);
		
		return resultJson;
	}
	
	/**
	 * 解散群组
	 * 
	 * @param groupId 群组ID
	 * @return	返回序列号
	 */
	public static String deleteGroup(String groupId) {
		String groupDismissResult = IGroupNative.dismissGroup(StringUtils.nullToEmpty(groupId));
		
		ECLogger.debug(TAG, "[deleteGroup] groupId: "+groupId+" , result :" + groupDismissResult);
		
		return groupDismissResult;
	}
	
	/**
	 * 响应加入群组邀请
	 * 
	 * @param groupId 群组ID
	 * @param confirm 是否同意加入群组
	 * @param declare 加入群组宣言
	 */
	public static String ackInviteJoinGroup(String groupId,
			ECAckType confirm, String declare) {
		// confirm must not be null; it is sent as its ECAckType ordinal, after the declare text.
		String requestJoinGroup = IGroupNative.replyInviteJoinGroup(StringUtils.nullToEmpty(groupId),
				StringUtils.nullToEmpty(declare) , confirm.ordinal());
		ECLogger.debug(TAG, "[ackJoinGroupRequest] groupId: "+groupId+" , result :" + requestJoinGroup);
		
		return requestJoinGroup;
	}
	
	/**
	 * 发起加入群组请求
	 * @param groupId 群组ID
	 * @param declare 群组宣言
	 */
	public static String joinGroup(String groupId, String declare) {
		String joinGroup = IGroupNative.joinGroup(StringUtils.nullToEmpty(groupId), StringUtils.nullToEmpty(declare));
		ECLogger.debug(TAG, "[joinGroup] groupId: "+groupId+" , declare :"+declare+" , result :" + joinGroup);
		
		return joinGroup;
	}

	/**
	 * 设置群组成员发言人状态
	 * @param groupId 群组ID
	 * @param voipId 群组成员标识
	 * @param memberSpeakState 群组成员禁言状态
	 */
	public static String forbidMemberSpeak(String groupId,String voipId,ECGroupManager.ESpeakStatus memberSpeakState) {
		//实际状态值+1
		String forbidMemberSpeak = IGroupNative.forbidMemberSpeak(StringUtils.nullToEmpty(groupId), StringUtils.nullToEmpty(voipId), (memberSpeakState.ordinal()+1));
		ECLogger.debug(TAG, "[forbidMemberSpeakStatus] groupId: "+groupId+" ,member: "+voipId+" ,SpeakStatus:"+memberSpeakState+" , result :" + forbidMemberSpeak);
		return forbidMemberSpeak ;
	}


	
	/**
	 * Replies to a request to join a group, sending confirm as its ECAckType ordinal after
	 * declare; the log line prints declare after the "member" label.
	 */
	public static String ackJoinGroupRequest(String groupId,
			String declare, ECAckType confirm) {
		String requestJoinReply = IGroupNative.replyRequestJoinGroup(StringUtils.nullToEmpty(groupId),
				StringUtils.nullToEmpty(declare), confirm.ordinal());
		ECLogger.debug(TAG, "[ackJoinGroupRequest] groupId: "+groupId+" ,member: "+declare+" , result :" + requestJoinReply);
		
		return requestJoinReply;
	}

	/**
	 * 邀请\强制拉人加入群组
	 */
	public static String inviteJoinGroup(String groupId, String declare,
			String[] members, ECGroupManager.InvitationMode confirm) {
		// The comma-joined string only feeds the log; the library receives the members array
		// itself.
		String membersId = StringUtils.join(members, ",");
		declare = StringUtils.nullToEmpty(declare);
		// A null mode becomes FORCE_PULL, and the mode is then sent one-based through
		// StringUtils.checkOrdinal with the number of modes, e.g. ordinal 0 becomes 1.
		confirm = confirm == null ? ECGroupManager.InvitationMode.FORCE_PULL : confirm;
		int checkConfirm = StringUtils.checkOrdinal(ECGroupManager.InvitationMode.values().length ,(confirm.ordinal()+1)) ;
		String joinGroupCode = IGroupNative.inviteJoinGroup(StringUtils.nullToEmpty(groupId),
				declare, members , checkConfirm);
		ECLogger.debug(TAG, "[inviteJoinGroup] groupId: "+groupId+" ,members: "+membersId+" " +
				",declared: "+declare+" " +
				",confirm: "+confirm+" , result :" + joinGroupCode);
		return joinGroupCode;
		
	}
	

	/**
	 * Needs both the literal key and flag Integer.MAX_VALUE; either one alone falls through to the
	 * ordinary native query.
	 */
	private static boolean isQueryAll(String searchKey , int flag){
		return (("Yuntx_All".equals(searchKey))
				&& (Integer.MAX_VALUE == flag));
	}
	/********************************************* 群组查询 ************************************/
	
	/**
	 * 查询自身群组信息
	 * 
	 * @param key 查询关键字
	 * @param flag 查询标识
	 * @param groupType 查询目标
	 * @return 返回序列号
	 */
	public final String queryOwnGroups(String key ,
									   int flag , ECGroupManager.Target groupType) {

		if(isQueryAll(key , flag)){
			// Query-all path: the serial number is made here, not by the library, and is returned
			// as "retvalue:0, serialNum:n". The callback keeps it so the cache's results are
			// reported under it, and push places the cache at the head of serviceCaches, where
			// dispatchToCache looks for command-7 replies.
			int serialNumber = StringUtils.generateSerialNumber();
			QueryAllGroupsCallback queryAllGroupsCallback = new QueryAllGroupsCallback(this, serialNumber);
			ServiceCache groupServiceCache = newServiceCache(cacheListener) ;
			groupServiceCache.query(26 ,
					null ,
					groupType , queryAllGroupsCallback);
			serviceCaches.push(groupServiceCache);
			ECLogger.debug(TAG, "start Query All groups ret %d .", serialNumber);
			return ReturnValue.formatSerialNumber(serialNumber);
		}

		int getGroupType = 0;
		if (ECGroupManager.Target.ALL == groupType) {
			// Target.ALL is sent as 125 and any other target as its ordinal plus one, e.g. ordinal
			// 0 becomes 1.
			getGroupType = 125;
		} else {
			getGroupType = groupType.ordinal() + 1;
		}
		
		String groupJson = IGroupNative.queryOwnGroup(
				StringUtils.nullToEmpty(key), flag,
				getGroupType);
		
		ECLogger.debug(TAG, "[queryOwnGroups] start id %s , target %s ",
				key ,
				groupType);
		
		return groupJson;
	}
	
	/**
	 * 查询群组详细信息	
	 * 
	 * @param groupId 群组ID 
	 * @return 返回序列号
	 */
	public static String getGroupDetail(String groupId) {
		String groupJson = IGroupNative.queryGroupDetail(StringUtils.nullToEmpty(groupId));
		
		ECLogger.debug(TAG, "[getGroupDetail] groupId: "+ groupId+", result :" + groupJson);
		
		return groupJson;
	}
	
	
	/**
	 * 查询群组成员信息
	 * @param groupId 群组ID
	 * @param queryKey 查询关键字
	 * @param flag 查询标识
	 * @return 返回序列号
	 */
	public final String queryGroupMembers(String groupId, String queryKey,
			int flag) {
		
		// Same query-all scheme as queryOwnGroups, except that the cache is asked for one group's
		// members and its replies arrive as command 12.
		if(isQueryAll(queryKey , flag)){
			int serialNumber = StringUtils.generateSerialNumber();
			QueryGroupMembersCallback queryGroupMembersCallback = new QueryGroupMembersCallback(this, serialNumber);
			ServiceCache groupServiceCache = newServiceCache(cacheListener);
			groupServiceCache.query(groupId , queryGroupMembersCallback);
			serviceCaches.push(groupServiceCache);
			ECLogger.debug(TAG, "start Query All group members ret %d .", serialNumber);
			return ReturnValue.formatSerialNumber(serialNumber);
		}
		
		String membersJson = IGroupNative.queryGroupMember(StringUtils.nullToEmpty(groupId),
				StringUtils.nullToEmpty(queryKey), flag);
		
		ECLogger.debug(TAG, "[queryGroupMembers] groupId: "+groupId+" , result :" + membersJson);
		return membersJson;
	}
	
	/**
	 * 查询指定成员名片
	 * 
	 * @param memberId 群组成员ID
	 * @param groupId 群组ID	 
	 * @return 返回序列号
	 */
	public static String queryMemberCard(String memberId, String groupId) {
		groupId = StringUtils.nullToEmpty(groupId);
		memberId = StringUtils.nullToEmpty(memberId);
		String queryMemberCard = IGroupNative.queryGroupMemberCard(groupId , memberId);
		
		ECLogger.debug(TAG, "[queryMemberCard] groupId: "+groupId+" ,member: "+memberId+" , result :" + queryMemberCard);
		
		return queryMemberCard;
	}
	
	/**
	 * 根据群组ID退出群组
	 * 
	 * @param groupId 群组ID
	 */
	public static String quitGroup(String groupId) {
		String quitGroup = IGroupNative.quitGroup(StringUtils.nullToEmpty(groupId));
		
		ECLogger.debug(TAG, "[quitGroup] groupId: "+groupId+" , result :" + quitGroup);
		
		return quitGroup;
	}
	
	/**
	 * 删除群组成员列表
	 * @param groupId 群组ID
	 * @param members 群成员列表 
	 * 
	 */
	public static String deleteGroupMembers(String groupId, String members) {
		members = StringUtils.nullToEmpty(members);
		String deleteMemberResult = IGroupNative.deleteGroupMember(StringUtils.nullToEmpty(groupId), members);
		
		ECLogger.debug(TAG, "[deleteGroupMembers] groupId: "+groupId+" ,members: "+members+" , result :" + deleteMemberResult);
		
		return deleteMemberResult;
	}
	
	/**
	 * 修改群组基本信息
	 * 
	 * @param group 群组对象
	 */
	public static String modifyGroup(ECGroup group) {
		String groupId = StringUtils.nullToEmpty(group.getGroupId());
		String groupName = StringUtils.nullToEmpty(group.getName());

		String province = StringUtils.nullToEmpty(group.getProvince());
		String city = StringUtils.nullToEmpty(group.getCity());
		String declare = StringUtils.nullToEmpty(group.getDeclare());
		// Unlike createGroup, a null domain becomes ClientConstants.defaultNickName rather than an
		// empty string.
		String groupDomain = group.getGroupDomain() == null ? ClientConstants.defaultNickName : group.getGroupDomain();

		// Type, scope and permission are sent as given, with none of createGroup's defaults; scope
		// and permission must be non-null for ordinal().
		int groupType = group.getGroupType();
		int scope = group.getScope().ordinal();
		int permission = group.getPermission().ordinal();
		String modifyResult = IGroupNative.modifyGroup(groupId, groupName, groupType, province, city, scope, declare, permission, groupDomain);
		
		ECLogger.debug(TAG, "[modifyGroup] info: "+group.toString()+" , result :" +modifyResult);
		
		return modifyResult;
	}

	
	/**************************************** 群组通知*******************************************/
	final void notifyGroups(int serialNumber , int msgId , List<ECGroup> userGroups) {
		// Passes msgId before serialNumber to onGroupsNotified, the reverse of this method's own
		// parameter order. A RemoteException from the remote callback is printed and swallowed;
		// with no callback set, the list is dropped.
		if (callback != null) {
			try {
				callback.onGroupsNotified(msgId, serialNumber , userGroups) ;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
		
	/**
	 * Same argument order and error handling as notifyGroups, for member lists, which reach it
	 * from command 12 and QueryGroupMembersCallback.
	 */
	protected final void notifyGroupMembers(int serialNumber , int msgId , List<ECGroupMember> members) {
		if (callback != null) {
			try {
				callback.onGroupMembersNotified(msgId, serialNumber , members) ;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Until this is called, replies not taken by a cache are logged and dropped.
	 */
	public final void setCallback(GroupNotify.Stub mCallback) {
		this.callback = mCallback;
	}

	
	/********************************************* Native请求回调方法 *******************************************/

	/**
	 * The library answers on its own thread, as soon as it likes: an answer could be matched before the
	 * caller, back from the request, has registered its listener. It is matched on the UI thread instead,
	 * after the request that the caller made there.
	 */
	public void onGroupServiceCallback(final int cmd, final String json, final int msgId, final int serialNumber) {
		// The parameters are final so the anonymous Runnable can capture them for the later
		// dispatch.
		ECHandlerHelper.postRunnOnUI(new Runnable() {
			@Override
			public void run() {
				dispatchGroupServiceCallback(cmd, json, msgId, serialNumber);
			}
		});
	}

	/**
	 * Runs on the UI thread. Each cmd maps to one GroupNotify method, which receives serialNumber
	 * first and msgId second; a cmd with no case (13, 19 and above, negatives) is ignored, and a
	 * RemoteException from the callback is printed and swallowed.
	 */
	private void dispatchGroupServiceCallback(int cmd, String json, int msgId , int serialNumber) {
		
		ECLogger.debug(TAG, "[onGroupServiceCallback] event:"+cmd + " ,state:"+msgId+
				" ,serialNumber:"+serialNumber + " , message:"+json);

		switch (cmd) {
		case 0:
			if (callback != null) {
				try {
					callback.onCreateGroup(serialNumber , msgId , json);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 1:
			if (callback != null) {
				try {
					callback.onModifyGroup(serialNumber , msgId);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 2:
			if (callback != null) {
				try {
					callback.onDismissGroup(serialNumber , msgId) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 3:
			if (callback != null) {
				try {
					callback.onJoinGroup(serialNumber , msgId) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 4:
			if (callback != null) {
				try {
					callback.onQuitGroup(serialNumber , msgId) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 5:
			if (callback != null) {
				try {
					callback.onDeleteGroup(serialNumber ,msgId) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 6:
			if (callback != null) {
				try {
					callback.onModifyMemberCard(serialNumber , msgId) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 7:
			// Command 7 first offers the reply to a query-all cache; only when no cache matches is
			// the JSON parsed here and sent through notifyGroups.
			if (dispatchToCache(true, serialNumber, msgId, json)) {
				ECLogger.debug(TAG , "isQueryAllCommand true.");
			} else {
				ECLogger.debug(TAG , "isQueryAllCommand false.");
				List<ECGroup> userGroups = GroupJsonParser.parseGroups(json);
				notifyGroups(msgId, serialNumber, userGroups);
			}
			break;
		case 8:
			ECGroup group = null ;
			try {
				// If the JSON fails to parse, group stays null and onGroupDetail still receives
				// it, so listeners must accept a null group; command 15 does the same for members.
				group = GroupJsonParser.parseGroup(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (callback != null) {
				try {
					callback.onGroupDetail(serialNumber , msgId ,group) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			
			break;
		case 9:
			if (callback != null) {
				try {
					callback.onAckJoinGroup(serialNumber , msgId) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 10:
			// Commands 10 and 11 parse the same group-list JSON but report it to different
			// callback methods.
			List<ECGroup> userGroups = GroupJsonParser.parseGroups(json);
			if (callback != null) {
				try {
					callback.onGroupsQueried(serialNumber, msgId, userGroups) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 11:
			List<ECGroup> ecGroups = GroupJsonParser.parseGroups(json);
			if (callback != null) {
				try {
					callback.onGroupsUpdated(serialNumber, msgId, ecGroups) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 12:
			// Command 12 mirrors command 7 for member lists; a reply with no matching cache is
			// parsed with an empty first argument and sent through notifyGroupMembers.
			if (!dispatchToCache(false, serialNumber, msgId, json)) {
				List<ECGroupMember> members = GroupJsonParser.parseGroupMembers("", json);
				notifyGroupMembers(msgId, serialNumber, members);
			}
			break;
		case 14:
			if (callback != null) {
				try {
					callback.onInviteJoinGroup(serialNumber , msgId) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		break;
		case 15:
			ECGroupMember ecGroupMember = null;
			try {
				ecGroupMember = GroupJsonParser.parseGroupMember(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (callback != null) {
				try {
					callback.onGroupMemberDetail(serialNumber , msgId ,ecGroupMember) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 16:
			if (callback != null) {
				try {
					callback.onSetGroupMessageRule(serialNumber ,msgId) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 17:
			if (callback != null) {
				try {
					callback.onForbidMemberSpeak(serialNumber ,msgId) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;

		case 18:
			if (callback != null) {
				try {
					callback.onRequestJoinGroupReply(serialNumber ,msgId) ;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
	

	/**
	 * Walks serviceCaches newest first, because push adds at the head, and hands the reply to the
	 * first cache whose matches(serialNumber) is true, then returns true. Group queries use the
	 * two-argument dispatch and member queries pass "" as the middle argument. An empty list, no
	 * match or a null entry returns false, and the caller then parses the reply itself.
	 */
	private boolean dispatchToCache(boolean queryAllCommand, int serialNumber,
									int msgId , String retValue) {
		
		if(serviceCaches == null || serviceCaches.isEmpty()) {
			ECLogger.debug(TAG, "mGroupServiceCache %s ", serviceCaches);
			return false;
		}
		Iterator<ServiceCache> iter = serviceCaches.iterator();
		while (iter.hasNext()) {
			ServiceCache groupServiceCache = iter.next();
			if (groupServiceCache == null) {
				return false;
			}
			
			if (groupServiceCache.matches(serialNumber)) {
				if (queryAllCommand) {
					groupServiceCache.dispatch(msgId, retValue);
				} else {
					groupServiceCache.dispatch(msgId, "", retValue);
				}
				return true;
			}
		}
		ECLogger.debug(TAG, "mGroupServiceCache %s ", serviceCaches);
		return false;
	}

	
	/**
	 * Quits the helper's looper, drops the helper and clears the cache list, so later replies for
	 * those caches take the plain parsing path in the dispatch.
	 */
	public final void release() {
		if (handlerHelper != null) {
			if (handlerHelper.getLooper() != null) {
				handlerHelper.getLooper().quit();
			}
		}
		this.handlerHelper = null;
		if (serviceCaches != null) {
			this.serviceCaches.clear();
		}
	}

	

}
