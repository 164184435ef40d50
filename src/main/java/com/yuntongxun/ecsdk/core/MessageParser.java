/*
 * Static helpers that turn server payloads into SDK objects. parseMessage builds an ImMessageData,
 * and toGroupNotice, toAnonymityMessage and toDeleteNotify then read its msgDomain JSON, group
 * notices going through GroupInfo and a switch on its auditType. Offline batches are split into
 * per-item OfflineMessage objects chosen by version, and location bodies are written to and read
 * from JSON with the same four keys. The class keeps no state besides its log tag; insertContact
 * and the inviter case read the account storage holder.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECMessage.Type;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.ContactStore;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.message.MessageFactory;
import com.yuntongxun.ecsdk.core.util.JsonUtils;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.core.setup.AccountManager;
import com.yuntongxun.ecsdk.im.ECLocationMessageBody;
import com.yuntongxun.ecsdk.im.ECMessageDeleteNotify;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECAnonymityMsg;
import com.yuntongxun.ecsdk.im.group.ECChangeAdminMsg;
import com.yuntongxun.ecsdk.im.group.ECDismissGroupMsg;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;
import com.yuntongxun.ecsdk.im.group.ECInviterMsg;
import com.yuntongxun.ecsdk.im.group.ECJoinGroupMsg;
import com.yuntongxun.ecsdk.im.group.ECModifyGroupMsg;
import com.yuntongxun.ecsdk.im.group.ECProposerMsg;
import com.yuntongxun.ecsdk.im.group.ECQuitGroupMsg;
import com.yuntongxun.ecsdk.im.group.ECRemoveMemberMsg;
import com.yuntongxun.ecsdk.im.group.ECReplyInviteGroupMsg;
import com.yuntongxun.ecsdk.im.group.ECReplyJoinGroupMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {
	private static final String LOG_TAG = ECLogger.tagOf(MessageParser.class);
	
	/**
	 * 解析消息包
	 * @param rawText
	 * @return
	 */
	public static ImMessageData parseMessage(String rawText) {
		// Returns null only for empty input; a JSONException is logged and the partly filled
		// object is still returned, holding the fields parsed before the bad value.
		if(StringUtils.isEmpty(rawText)) {
			return null; 
		}
		ImMessageData msgData = new ImMessageData();
		try {
			msgData.parseJson(rawText);
		} catch (JSONException e) {
			ECLogger.error(LOG_TAG, e, "get JSONException");
		}
		return msgData;
	}
	
	
	public static ECGroupNoticeMessage toGroupNotice(ImMessageData msgData) {
		
		ECGroupNoticeMessage groupNoticeMsg = null;
		// GroupInfo carries the packet fields in its own slots: groupUrl holds msgId and
		// groupNotice holds the sender, which the end of the method copies onto the notice.
		GroupInfo groupInfo = new GroupInfo();
		groupInfo.parseFromJson(msgData.msgDomain);
		groupInfo.groupUrl = msgData.msgId;
		groupInfo.groupNotice = msgData.msgSender;
		// Uses the current time when the packet date is zero or negative.
		groupInfo.createTime = 
				(msgData.msgDateCreated > 0) ? msgData.msgDateCreated : StringUtils.currentTimeMillis();
        groupInfo.maxMembers = msgData.version;
		
		// Codes without a case here, such as 9, 11 or unknown values, leave groupNoticeMsg null so
		// the method returns null.
		switch (groupInfo.auditType) {
		case 1:
			ECProposerMsg proposerMsg = new ECProposerMsg();
			groupNoticeMsg = proposerMsg;
			proposerMsg.setProposer(groupInfo.members);
			proposerMsg.setNickName(groupInfo.nickName);
			proposerMsg.setDeclared(groupInfo.declared);
			break;
		case 2:
			ECInviterMsg inviter = new ECInviterMsg();
			groupNoticeMsg = inviter;
			inviter.setAdmin(groupInfo.members);
			// The invited member is the logged-in account, set only when storage and an account
			// exist; otherwise it stays unset.
			if(com.yuntongxun.ecsdk.core.account.AccountStorageHolder.getStorage() != null &&
					com.yuntongxun.ecsdk.core.account.AccountStorageHolder.getStorage().getAccount() != null) {
				String member = AccountManager.getAccountId();
				inviter.setMember(member);
			}
			inviter.setNickName(groupInfo.nickName);
			inviter.setConfirm(groupInfo.confirm);
			inviter.setDeclared(groupInfo.declared);
			break;

		case 3:
			ECJoinGroupMsg joinGroupMsg = new ECJoinGroupMsg();
			groupNoticeMsg = joinGroupMsg;
			joinGroupMsg.setMember(groupInfo.members);
			joinGroupMsg.setNickName(groupInfo.nickName);
			joinGroupMsg.setDeclared(groupInfo.declared);
			break;

		case 4:
			ECDismissGroupMsg dismissGroupMsg = new ECDismissGroupMsg();
			groupNoticeMsg = dismissGroupMsg;
			dismissGroupMsg.setAdmin(groupInfo.members);
			dismissGroupMsg.setNickname(groupInfo.nickName);
			break;
			
		case 5:
			ECQuitGroupMsg quitGroupMsg = new ECQuitGroupMsg();
			groupNoticeMsg = quitGroupMsg;
			quitGroupMsg.setMember(groupInfo.members);
			quitGroupMsg.setNickName(groupInfo.nickName);
			break;
			
		case 6:
			ECRemoveMemberMsg removeMemberMsg = new ECRemoveMemberMsg();
			groupNoticeMsg = removeMemberMsg;
			removeMemberMsg.setMember(groupInfo.members);
			removeMemberMsg.setNickName(groupInfo.nickName);
			break;
			
		case 7:
			ECReplyJoinGroupMsg replyJoinGroupMsg = new ECReplyJoinGroupMsg();
			groupNoticeMsg = replyJoinGroupMsg;
			replyJoinGroupMsg.setMember(groupInfo.members);
			replyJoinGroupMsg.setNickName(groupInfo.nickName);
			replyJoinGroupMsg.setConfirm(groupInfo.confirm);
			replyJoinGroupMsg.setAdmin(groupInfo.admin);
			break;
			
		case 8:
			ECReplyInviteGroupMsg replyInviteGroupMsg = new ECReplyInviteGroupMsg();
			groupNoticeMsg = replyInviteGroupMsg;
			replyInviteGroupMsg.setMember(groupInfo.members);
			replyInviteGroupMsg.setNickName(groupInfo.nickName);
			replyInviteGroupMsg.setConfirm(groupInfo.confirm);
			replyInviteGroupMsg.setAdmin(groupInfo.admin);
			break;
			
		case 10:
			ECModifyGroupMsg modifyMsg = new ECModifyGroupMsg();
			groupNoticeMsg = modifyMsg;
			modifyMsg.setMember(groupInfo.members);
			// A modify notice carries no nickname; its document comes from GroupInfo's ext.
			modifyMsg.setModifyDoc(groupInfo.ext);
			break;
		case 12:
			ECChangeAdminMsg changeAdminMsg = new ECChangeAdminMsg();
			groupNoticeMsg = changeAdminMsg;
			changeAdminMsg.setMember(groupInfo.members);
			changeAdminMsg.setNickName(groupInfo.nickName);
			break;
		}
		// Common fields are filled only for a recognized code, then the discussion flag comes from
		// GroupInfo's target.
		if(groupNoticeMsg != null) {
			groupNoticeMsg.setMsgId(groupInfo.groupUrl);
			groupNoticeMsg.setSender(groupInfo.groupNotice);
			groupNoticeMsg.setGroupId(groupInfo.groupId);
			groupNoticeMsg.setGroupName(groupInfo.groupName);
			groupNoticeMsg.setDateCreated(groupInfo.createTime);
		} else {
			return null;
		}
		groupNoticeMsg.setIsDiscuss(groupInfo.target);
		return groupNoticeMsg;
	}
	
	public static String toLocationJson(ECLocationMessageBody body) {
		// Writes lat, lon, title and poi, the keys parseLocation reads; a JSONException leaves the
		// result as a single space rather than null.
		String json = " ";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("lat", body.getLatitude());
			jsonObject.put("lon", body.getLongitude());
			jsonObject.put("title", body.getTitle());
			jsonObject.put("poi", body.getPoi());
			json = jsonObject.toString();
		} catch(JSONException e) {
			ECLogger.error(LOG_TAG, e, "get JSONException on toLocation");
		}
		return json;
	}
	
	/**
	 * 添加联系人
	 * 
	 * @param person
	 * @param groupId
	 */
	public static void insertContact(PersonInfo person, String groupId) {
		// Silently skipped when no account storage exists; the contains check by user id keeps a
		// second insert of the same person out, and any exception is logged and swallowed.
		try {
			com.yuntongxun.ecsdk.core.account.CCPAccountStorage storage = com.yuntongxun.ecsdk.core.account.AccountStorageHolder
					.getStorage();
			if (null == storage) {
				return;
			}
			ContactStore contactStore = storage.getContactStore();
			if (!contactStore.contains(person.getUserId())) {
				contactStore.insert(person, groupId);
			}
		} catch (Exception e) {
			ECLogger.error(LOG_TAG, e, "get Exception on insertContact");
		}
	}
	
	/**
	 * 文件、图片、语音、视频消息类型
	 * 
	 * @param type
	 * @return
	 */
	public static boolean isMediaType(Type type) {
		// Any type other than these four returns false; toECMessage uses this to choose its
		// file-body branch.
		return (type == Type.FILE || type == Type.IMAGE || 
				type == Type.VOICE || type == Type.VIDEO);
	}
	
	/**
	 * Builds an anonymity notice from GroupInfo and the packet; unlike toGroupNotice the date is
	 * copied as is, even when zero, and a notice is always returned.
	 */
	public static ECGroupNoticeMessage toAnonymityMessage(ImMessageData msgData) {
		GroupInfo groupInfo = new GroupInfo();
		groupInfo.parseFromJson(msgData.msgDomain);
		
		ECAnonymityMsg ecAnonimityMsg = new ECAnonymityMsg();
		ecAnonimityMsg.setGroupId(groupInfo.groupId);
		ecAnonimityMsg.setDateCreated(msgData.msgDateCreated);
		ecAnonimityMsg.setMember(msgData.msgSender);
		ecAnonimityMsg.setIsAnonymity(groupInfo.anonymity);
		ecAnonimityMsg.setMsgId(msgData.msgId);
		ecAnonimityMsg.setIsDiscuss(groupInfo.target);
		return ecAnonimityMsg;
	}
	
	/**
	 * 离线消息数据解析处理
	 * @param jsonObject
	 * @return
	 */
	public static List<OfflineMessage> parseOfflineMessages(String jsonObject) {
		// Empty input returns null and a body without "messages" returns an empty list; items that
		// produce no message are skipped, but a JSONException, such as an array entry that is not
		// an object, discards the whole batch and returns null.
		try {
			if(StringUtils.isEmpty(jsonObject)) {
				return null;
			}
			JSONObject jsonObj = new JSONObject(jsonObject);
			List<OfflineMessage> msgList = new ArrayList<>();
			if(jsonObj.has("messages")) {
				JSONArray jsonArray = jsonObj.getJSONArray("messages");
				for(int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonOfflineMsg = jsonArray.getJSONObject(i);
					// Each element is serialized back to a string so the OfflineMessage keeps its
					// own raw JSON.
					OfflineMessage message = parseOfflineMessage(jsonOfflineMsg.toString());
					if(message != null) {
						msgList.add(message);
					}
				}
			}
			return msgList;
		} catch (JSONException e) {
			ECLogger.error(LOG_TAG, e, "get JSONException on getSyncMsg");
		}
		return null;
	}
	
	private static OfflineMessage parseOfflineMessage(String jsonObject) {
		if (StringUtils.isEmpty(jsonObject)) {
			return null;
		}
		OfflineMessage message = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonObject);
			// Only items with a version key can produce a message; MessageFactory chooses it from
			// that version, and a null result is passed on so the caller skips the item.
			if (JsonUtils.hasKey(jsonObj, "version")) {
				int version = jsonObj.getInt("version");
				message = MessageFactory.createMessage(version);
				if (message != null) {
					message.rawJson = jsonObject;
					// Type 1 is set on every message built by this offline parser.
					message.type = 1;
				}
			}
		} catch (JSONException e) {
			ECLogger.error(LOG_TAG, e, "handleOfflineMsg :: get JSONException");
		}
		return message;
		
	}
	
	/**
	 * 解析位置消息数据包
	 * @param json
	 * @return
	 */
	public static ECLocationMessageBody parseLocation(String json) {
		// Latitude and longitude start at -1 and stay there when a key is missing or the JSON is
		// malformed, so malformed input still yields a body rather than null.
		ECLocationMessageBody imageMsgBody = new ECLocationMessageBody(-1, -1);
		try {
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.has("lat")) {
				imageMsgBody.setLatitude(jsonObject.getDouble("lat"));
			}
			if(jsonObject.has("lon")) {
				imageMsgBody.setLongitude(jsonObject.getDouble("lon"));
			}
			if(jsonObject.has("title")) {
				imageMsgBody.setTitle(jsonObject.getString("title"));
			}
			if(jsonObject.has("poi")) {
				imageMsgBody.setPoi(jsonObject.getString("poi"));
			}
		} catch(JSONException e) {
			ECLogger.error(LOG_TAG, e, "get JSONException on toLocationMessageBody");
		}
		return imageMsgBody;
	}
	

	
	public static ECMessageNotify toDeleteNotify(ImMessageData msgData) {
		// Returns null when the packet is null, its extension data is empty or that data is not
		// valid JSON.
		if(msgData != null && !StringUtils.isEmpty(msgData.msgDomain)) {
			try {
				ECMessageDeleteNotify delNotify = new ECMessageDeleteNotify(null);
				delNotify.setDateCreated(msgData.msgDateCreated);
				JSONObject jsonObj = new JSONObject(msgData.msgDomain);
				// The deleted message id is read from lowercase "msgid" in the extension JSON;
				// without it the notify carries only the date.
				if(jsonObj.has("msgid")) {
					delNotify.setMsgId(jsonObj.getString("msgid"));
				}
				return delNotify;
			} catch(JSONException e) {
				ECLogger.error(LOG_TAG, e, "get JSONException on dispatchDelMsg");
			}
		}
		return null;
	}
	
}
