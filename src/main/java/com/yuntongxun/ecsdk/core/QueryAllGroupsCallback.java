/*
 * Receives the group list that a service cache collects for a query-all request and forwards it
 * through GroupService.notifyGroups with the serial number first returned to the caller.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.cache.ServiceCache;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.List;

final class QueryAllGroupsCallback implements ServiceCache.GroupsCallback {
    
	final int serialNumber;    
	final GroupService groupService ;
	
	QueryAllGroupsCallback(GroupService groupService , int serialNumber) {
		this.serialNumber = serialNumber;
		this.groupService = groupService ;
	}
	
	/**
	 * 群组列表查询结果回调
	 * 
	 * @param value 值
	 * @param groups 群组对象列表
	 */
	@Override
	public final void onGroupsQueried( int value ,
			List<ECGroup> groups) {
		// The list is copied into a new ArrayList, so the callback gets its own list rather than
		// the one the cache passed in.
		groupService.notifyGroups(value , this.serialNumber , new ArrayList<ECGroup>(groups));
	}

}
