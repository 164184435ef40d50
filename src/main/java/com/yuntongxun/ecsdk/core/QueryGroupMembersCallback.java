/*
 * Receives the member list that a service cache collects for a query-all member request and
 * forwards it through GroupService.notifyGroupMembers with the serial number first returned to the
 * caller.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.cache.ServiceCache;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.ArrayList;
import java.util.List;

final class QueryGroupMembersCallback implements ServiceCache.MembersCallback {
    
	final int serialNumber;
	final GroupService groupService ;
	
	QueryGroupMembersCallback(GroupService groupService ,int serialNumber) {
		this.serialNumber = serialNumber;
		this.groupService = groupService ;
	}
	
	/**
	 * 群成员列表查询结果回调
	 * 
	 * @param msgId	
	 * @param members 群成员列表
	 */
	@Override
	public final void onMembersQueried( int msgId ,
			List<ECGroupMember> members) {
		
		// The members are copied into a new ArrayList, so the callback gets its own list rather
		// than the cache's.
		groupService.notifyGroupMembers(msgId, serialNumber , new ArrayList<ECGroupMember>(members));
	}
	
	
   
	
}
