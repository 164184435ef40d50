/*
 * Gathers a complete group list or group member list from native paged queries. query stores the
 * page size, the target or group id and the callback, then posts a native request to the handler's
 * thread. accept keeps the returned serial, so the owner can use matches to route the matching
 * result into dispatch. Each dispatch appends the parsed page and then either requests the next
 * page, keyed by the last item's id, or calls finish. finish resets the serial, reports the
 * accumulated list to whichever callback is set and tells the listener the cache can be removed.
 */
package com.yuntongxun.ecsdk.core.cache;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.GroupJsonParser;
import com.yuntongxun.ecsdk.core.GroupService;
import com.yuntongxun.ecsdk.core.ReturnValue;
import com.yuntongxun.ecsdk.core.jni.IGroupNative;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.ArrayList;
import java.util.List;

/** Requests page after page on the helper's worker thread until a short page or an error. */
public class ServiceCacheImpl implements ServiceCache {
    private static final String TAG = ECLogger.getTag(ServiceCacheImpl.class);
    private static final int MEMBER_PAGE_SIZE = 26;
    private final GroupService service;
    private final ECHandlerHelper handler;
    private final Listener listener;
    private final List<ECGroup> groups = new ArrayList<ECGroup>();
    private final List<ECGroupMember> members = new ArrayList<ECGroupMember>();
    /**
     * -1 means no request is outstanding; it is volatile so that a serial set on the handler
     * thread is seen by callers of matches on other threads.
     */
    private volatile int serial = -1;
    private int pageSize;
    private int target;
    private String groupId;
    private GroupsCallback groupsCallback;
    private MembersCallback membersCallback;

    public ServiceCacheImpl(GroupService service, ECHandlerHelper handler, Listener listener) {
        this.service = service;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public boolean matches(int serial) {
        return serial == this.serial;
    }

    @Override
    public void query(int pageSize, String startKey, ECGroupManager.Target target, GroupsCallback callback) {
        this.pageSize = pageSize;
        // ALL is sent as 125, and any other target as its ordinal plus one, so the first constant
        // maps to 1 and the second to 2.
        this.target = target == ECGroupManager.Target.ALL ? 125 : target.ordinal() + 1;
        this.groupsCallback = callback;
        requestGroups(startKey);
    }

    @Override
    public void query(String groupId, MembersCallback callback) {
        this.pageSize = MEMBER_PAGE_SIZE;
        this.groupId = groupId;
        this.membersCallback = callback;
        requestMembers(null);
    }

    private void requestGroups(final String key) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null key is sent as an empty string; member queries always start this way, and
                // group queries start from the caller's startKey.
                accept(IGroupNative.queryOwnGroup(StringUtils.nullToEmpty(key), pageSize, target));
            }
        });
    }

    private void requestMembers(final String key) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                accept(IGroupNative.queryGroupMember(StringUtils.nullToEmpty(groupId),
                        StringUtils.nullToEmpty(key), pageSize));
            }
        });
    }

    private void accept(String result) {
        ReturnValue value = ReturnValue.parse(result);
        if (value.isSuccess()) {
            // Only a successful submission records a serial; a failed one ends the query at once
            // with the native return value as its state, so the callback still fires once.
            serial = value.getSerialNumber();
        } else {
            finish(value.getRetValue());
        }
    }

    @Override
    public void dispatch(int state, String json) {
        List<ECGroup> page = GroupJsonParser.parseGroups(json);
        if (page != null) {
            groups.addAll(page);
        }
        // Continuing needs state 200 and a page at least pageSize long; the next request is keyed
        // by the id of the last group in the page.
        if (state == 200 && page != null && page.size() >= pageSize) {
            requestGroups(page.get(page.size() - 1).getGroupId());
        } else {
            finish(state);
        }
    }

    @Override
    public void dispatch(int state, String groupId, String json) {
        List<ECGroupMember> page = GroupJsonParser.parseGroupMembers(groupId, json);
        if (page != null) {
            members.addAll(page);
        }
        // With the member page size of 26, a 26-member page requests more, keyed by the last
        // member's VoIP account, while 25 members, a parse failure or a non-200 state ends the
        // query.
        if (state == 200 && page != null && page.size() >= pageSize) {
            requestMembers(page.get(page.size() - 1).getVoipAccount());
        } else {
            finish(state);
        }
    }

    private void finish(int state) {
        // Clearing the serial first makes matches reject any further result for this query.
        serial = -1;
        ECLogger.debug(TAG, "query all finish state %d , groups %d , members %d", state, groups.size(), members.size());
        if (groupsCallback != null) {
            groupsCallback.onGroupsQueried(state, groups);
        }
        if (membersCallback != null) {
            membersCallback.onMembersQueried(state, members);
        }
        if (listener != null) {
            listener.onCacheRemoved(this);
        }
    }

    @Override
    public void release() {
        // Drops the callbacks and collected results, so a later finish reports to no callback but
        // still notifies the listener.
        groupsCallback = null;
        membersCallback = null;
        groups.clear();
        members.clear();
    }
}
