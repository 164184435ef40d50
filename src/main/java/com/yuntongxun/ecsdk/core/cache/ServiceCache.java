package com.yuntongxun.ecsdk.core.cache;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

/**
 * A "query all" request that pages through the group service and gathers every page before
 * reporting once.
 */
public interface ServiceCache {

    /** Told when a cache has finished and can be dropped. */
    interface Listener {
        void onCacheRemoved(ServiceCache cache);
    }

    interface GroupsCallback {
        void onGroupsQueried(int state, List<ECGroup> groups);
    }

    interface MembersCallback {
        void onMembersQueried(int state, List<ECGroupMember> members);
    }

    /** Whether the native result with this serial number answers this cache's current page. */
    boolean matches(int serial);

    /** A page of groups arrived. */
    void dispatch(int state, String json);

    /** A page of members arrived. */
    void dispatch(int state, String groupId, String json);

    void query(int pageSize, String startKey, ECGroupManager.Target target, GroupsCallback callback);

    void query(String groupId, MembersCallback callback);

    void release();
}
