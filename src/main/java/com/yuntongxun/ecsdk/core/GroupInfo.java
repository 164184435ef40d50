/*
 * Fills a group record from a server JSON object. Each key is copied only when present, so absent
 * keys leave earlier field values untouched.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 群组配置实体
 *
 */
public final class GroupInfo {

	public String groupId;
	public String admin;
	public String members;
	public String declared;
	public boolean target;
	public boolean anonymity;
	public String ext;
	public long createTime;
	public String nickName;
	public String groupName;
	public String groupNotice;
	public String groupUrl;
	public int confirm;
	public int auditType;
	public int maxMembers;
	
	public final void parseFromJson(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			
			if(obj.has("admin")) {
				this.admin = obj.getString("admin");
			}

			if(obj.has("auditType")) {
			    // These values arrive as strings. StringUtils.parseInt is given -1 as the fallback
			    // for auditType and 1 for confirm.
			    this.auditType = StringUtils.parseInt(obj.getString("auditType") , -1);
			}

            if(obj.has("confirm")) {
                this.confirm = StringUtils.parseInt(obj.getString("confirm") , 1);
            }
			
			if(obj.has("declared")) {
			    this.declared = obj.getString("declared");
			}

            // Unlike the other fields, groupId is reset to null when neither spelling, groupId or
            // groupid, is present.
            if(obj.has("groupId")){
                this.groupId = obj.getString("groupId");
            }else if(obj.has("groupid")){
                this.groupId = obj.getString("groupid");
            }else {
                this.groupId = null;
            }
			
			if(obj.has("groupName")) {
			    this.groupName = obj.getString("groupName");
			}
			
			// The members field is filled from the singular key member.
			if(obj.has("member")) {
                this.members = obj.getString("member");
            }
			
			if(obj.has("nickName")) {
				this.nickName = obj.getString("nickName");
			}
			
			if(obj.has("ext")) {
				this.ext = obj.getString("ext");
			}
			
			if(obj.has("target")) {
				int code = obj.getInt("target");
				// Only the integer 1 maps to true; 0 or any other number gives false.
				this.target = (code == 1);
			}
			
			if(obj.has("anonymity")) {
				int code = obj.getInt("anonymity");
				this.anonymity = (code == 1);
			}
			
		} catch (JSONException e) {
			// Keys are read in order, so a parse error keeps the fields set before the failing key
			// and skips the rest.
			e.printStackTrace();
		}
	}
}
