/*
 * Routes group operations from the public group API to a remote IGroupService and reports each
 * outcome to the caller's listener. Every operation follows one pattern. It checks its arguments
 * and reports error 170002 at once if any are missing. Otherwise it calls the service and parses
 * the reply with ReturnValue; on success it parks the listener in CallbackRegistry and returns. A
 * non-success reply passes its code to the listener, and a RemoteException reports 170013. For
 * create, modify, delete and public search, those later failures reach the listener through a
 * notifier posted to the UI thread after 500 ms; the other operations call the listener directly.
 * getInstance builds one shared instance and registers groupCallback with the service, and release
 * undoes that.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECGroupManager.InvitationMode;
import com.yuntongxun.ecsdk.ECGroupManager.OnAckInviteJoinGroupRequestListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnAckJoinGroupRequestListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnCreateGroupListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnDeleteGroupListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnDeleteGroupMembersListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnForbidMemberSpeakStatusListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnGetGroupDetailListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnInviteJoinGroupListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnJoinGroupListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnModifyGroupListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnModifyMemberCardListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnQueryGroupMembersListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnQueryMemberCardListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnQueryOwnGroupsListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnQuitGroupListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnSearchPublicGroupsListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnSetGroupIsAnonymityListener;
import com.yuntongxun.ecsdk.ECGroupManager.OnSetGroupMessageOptionListener;
import com.yuntongxun.ecsdk.ECGroupManager.Target;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry;
import com.yuntongxun.ecsdk.core.remote.GroupNotifyStub;
import com.yuntongxun.ecsdk.core.remote.IGroupService;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECAckType;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

/**
 * Every operation dereferences groupService, which the constructor guarantees is non-null and
 * release sets to null, so an instance must not be used once it has been released.
 */
public class GroupManagerImpl implements ECGroupManager {

    /**
     * Taken from whatever context is passed, so the long-lived shared instance does not hold on to
     * a shorter-lived context such as an Activity.
     */
    private final Context appContext;

    private final ECCoreManager config;

    /**
     * Shared instance, assigned only inside the synchronized getInstance and reset to null by
     * release so the next getInstance builds a fresh manager.
     */
    private static GroupManagerImpl instance = null;

    /**
     * Tag passed to every ECLogger call in this class.
     */
    static final String TAG = ECLogger.getLogTag(GroupManagerImpl.class);

    /**
     * Remote group service that every operation calls. It is set once in the constructor and set
     * to null by release, but only after the callback has been unregistered without error.
     */
    private IGroupService groupService;

    /**
     * Built around this manager when the field is initialized, before the constructor body runs.
     * It is registered with the service in the constructor and unregistered in release.
     */
    protected final GroupNotifyStub groupCallback = new GroupNotifyDispatcher(this);

    /**
     * A null service throws IllegalArgumentException, which is not caught by the RemoteException
     * handler, so construction fails and getInstance keeps no instance. A RemoteException from
     * registerCallback is printed and passed on, so getInstance keeps no instance in that case
     * either.
     */
    private GroupManagerImpl(Context context, IGroupService service,
            ECCoreManager config) throws RemoteException {
        // Runs before the service check, so a null context fails here with a NullPointerException
        // before the null-service check is reached.
        this.appContext = context.getApplicationContext();
        this.config = config;
        try {

            groupService = service;

            if (groupService == null) {
                throw new IllegalArgumentException("IGroupService null");
            }

            this.groupService.registerCallback(groupCallback);

        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Builds the manager on the first call only. Later calls return the same object and ignore the
     * context, service and core manager they are given until release clears it. Synchronized so
     * two concurrent first calls cannot build two managers and register the callback twice.
     */
    public static synchronized GroupManagerImpl getInstance(Context context,
            IGroupService service, ECCoreManager coreConfig) throws RemoteException {
        if (instance == null) {
            instance = new GroupManagerImpl(context, service, coreConfig);
        }
        return instance;
    }

    /**
     * Unregisters the callback, drops the service, then clears the shared instance. If
     * unregistering throws, the exception is printed and groupService stays set on this object,
     * but the shared instance is still cleared.
     */
    public final void release() {
        if (groupService != null) {
            try {
                groupService.unregisterCallback(this.groupCallback);
                groupService = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        instance = null;
    }

    @Override
    public void ackInviteJoinGroupRequest(String groupId, ECAckType type, String admin,
            OnAckInviteJoinGroupRequestListener listener) {

        // A missing ack type is treated as agreeing, so unlike ackJoinGroupRequest a null type is
        // not an argument error here.
        if (type == null) {
            type = ECAckType.AGREE;
        }
        // Group id and admin account must both be non-empty; if either is missing the listener
        // gets 170002 synchronously, along with the group id as passed.
        boolean error = StringUtils.isNullOrEmpty(groupId) || StringUtils.isNullOrEmpty(admin);
        if (error) {
            ECLogger.log(TAG, "ack invite join group request error [groupId %s invitee %s type %s]", groupId, admin, type);
            if (listener != null) {
                listener.onAckInviteJoinGroupRequestComplete(StringUtils.buildError(170002), groupId);
            }
            return;
        }

        // Starts at -1, but every path that reaches the listener below overwrites it: a
        // non-success reply sets the service's code and a RemoteException sets 170013.
        int errorCode = -1;
        try {
            // The ack type is sent by enum name, for example AGREE, not by ordinal.
            ReturnValue returnValue = ReturnValue.parse(this.groupService.ackInviteJoinGroupRequest(groupId,
                    type.name(), admin));
            // request accepted: the result arrives through the registered callback
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, listener));
                return;
            }
            // A reply that parses but is not a success carries the service's own error code, which
            // reaches the listener unchanged.
            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on ackInviteJoinGroupRequest");
            errorCode = 170013; // 内部异常
        }

        // Reached only on failure. The listener is optional, so with a null listener the failure
        // is not reported to anyone.
        if (listener != null) {
            listener.onAckInviteJoinGroupRequestComplete(StringUtils.buildError(errorCode), groupId);
        }
    }

    @Override
    public void ackJoinGroupRequest(String groupId, String accounts, ECAckType type,
            OnAckJoinGroupRequestListener listener) {

        // Here a null type counts as a missing argument, unlike ackInviteJoinGroupRequest, which
        // defaults it to AGREE.
        boolean error = StringUtils.isNullOrEmpty(groupId) || StringUtils.isNullOrEmpty(accounts)
                || type == null;
        if (error) {
            ECLogger.log(TAG, "ack join group error [groupId %s member %s type %s]", groupId, accounts, type);
            if (listener != null) {
                listener.onAckJoinGroupRequestComplete(StringUtils.buildError(170002), groupId, accounts);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.ackJoinGroupRequest(
                    groupId, accounts, type.name()));
            if (returnValue.isSuccess()) {
                // Stores the group id and account list alongside the listener, the same two values
                // the failure path below reports back.
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, accounts, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on ackJoinGroupRequest");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onAckJoinGroupRequestComplete(StringUtils.buildError(errorCode), groupId, accounts);
        }

    }

    @Override
    public void createGroup(ECGroup group, OnCreateGroupListener listener) {

        // A null group is reported synchronously, not through the delayed UI notifier used for the
        // later failures in this method.
        if (group == null) {
            ECLogger.log(TAG, "create group error params null");
            if (listener != null) {
                listener.onCreateGroupComplete(StringUtils.buildError(170002), null);
            }
            return;
        }

        int errorCode = -1;
        // Stays empty unless local validation fails, so only that case attaches a message to the
        // error.
        String errorMsg = "";
        try {

            // The name/description, city and province checks run in order and short-circuit. If
            // any one fails, the service is never called.
            if (group.isGroupNameDescValid() && group.isCityValid() && group.isProvinceValid()) {
                ReturnValue returnValue = ReturnValue.parse(this.groupService.createGroup(group));
                if (returnValue.isSuccess()) {
                    CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                            group, listener));
                    return;
                }

                errorCode = returnValue.getRetValue();
            } else {
                // 170012 marks a local validation failure, distinct from 170002 for missing
                // arguments and 170013 for a RemoteException.
                errorCode = 170012;
                errorMsg = "群组参数验证错误";
            }
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on createGroup");
            errorCode = 170013; // 内部异常
        }

        // Failures are handed to CreateGroupNotifier, posted with a 500 ms delay to run on the UI
        // thread, instead of calling the listener directly.
        if (listener != null) {
            ECError err = StringUtils.buildErrorWithMessage(errorCode, errorMsg);
            ECHandlerHelper.postDelayedRunnOnUI(
                    new CreateGroupNotifier(this, listener, err, group), 500);
            return;
        }
    }

    @Override
    public void deleteGroup(String groupId, OnDeleteGroupListener listener) {

        // An empty id is reported synchronously with null as the group id, not the value passed.
        if (StringUtils.isNullOrEmpty(groupId)) {
            ECLogger.log(TAG, "del group error, groupId null");
            if (listener != null) {
                listener.onDeleteGroupComplete(StringUtils.buildError(170002), null);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.deleteGroup(groupId));
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on deleteGroup");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            // As in createGroup, failures go through a notifier posted with a 500 ms delay. The
            // message-less buildError is used because this method has no local validation message.
            ECError err = StringUtils.buildError(errorCode);
            ECHandlerHelper.postDelayedRunnOnUI(new DeleteGroupNotifier(this, listener, err,
                    groupId), 500);
        }
    }

    @Override
    public void deleteGroupMember(String groupId, String member,
            OnDeleteGroupMembersListener listener) {
        // Both the group id and the member string are required; if either is empty the listener
        // gets 170002 with both values echoed back.
        boolean error = StringUtils.isNullOrEmpty(groupId) || StringUtils.isNullOrEmpty(member);
        if (error) {
            ECLogger.log(TAG, "del member  error [groupId %s members %s]", groupId, member);
            if (listener != null) {
                listener.onDeleteGroupMembersComplete(StringUtils.buildError(170002), groupId, member);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.deleteGroupMember(
                    groupId, member));
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, member, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on deleteGroupMember");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onDeleteGroupMembersComplete(StringUtils.buildError(errorCode), groupId, member);
        }
    }

    @Override
    public void getGroupDetail(String groupId, OnGetGroupDetailListener listener) {

        // Both this argument error and the later failures pass null as the listener's second
        // argument.
        if (StringUtils.isNullOrEmpty(groupId)) {
            ECLogger.log(TAG, "get group detail error, groupId null");
            if (listener != null) {
                listener.onGetGroupDetailComplete(StringUtils.buildError(170002), null);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.getGroupDetail(groupId));
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on getGroupDetail");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onGetGroupDetailComplete(StringUtils.buildError(errorCode), null);
        }
    }

    @Override
    public void inviteJoinGroup(String groupId, String declared, String[] accounts,
            InvitationMode mode, OnInviteJoinGroupListener listener) {
        // Needs a group id, at least one account and a mode. The declared text is not checked and
        // may be null or empty.
        boolean error = StringUtils.isNullOrEmpty(groupId) || StringUtils.isEmptyArray(accounts) || mode == null;
        if (error) {
            ECLogger.log(TAG, "invite member  error [groupId %s members %s  confirm %s ]", groupId, accounts, mode);
            if (listener != null) {
                listener.onInviteJoinGroupComplete(StringUtils.buildError(170002), groupId, accounts);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.inviteJoinGroup(groupId, declared,
                    accounts, mode.name()));
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, accounts, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on inviteJoinGroup");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onInviteJoinGroupComplete(StringUtils.buildError(errorCode), groupId, accounts);
        }
    }

    /**
     * Any confirm value other than 1, such as 0 or 2, becomes NEED_CONFIRM, so out-of-range values
     * are never rejected here.
     */
    @Override
    public void inviteJoinGroup(String groupId, String declared, String[] accounts, int confirm,
            OnInviteJoinGroupListener listener) {
        // 1 pulls the members in without confirmation, as the native mode (ordinal + 1) does.
        inviteJoinGroup(groupId, declared, accounts,
                confirm == 1 ? InvitationMode.FORCE_PULL : InvitationMode.NEED_CONFIRM, listener);
    }

    @Override
    public void joinGroup(String groupId, String declared, OnJoinGroupListener listener) {
        // Only the group id is required, and the declared text is passed through unchecked. Every
        // failure reports null rather than the group id.
        if (StringUtils.isNullOrEmpty(groupId)) {
            ECLogger.log(TAG, "join group  error, groupId null");
            if (listener != null) {
                listener.onJoinGroupComplete(StringUtils.buildError(170002), null);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.joinGroup(groupId, declared));
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on joinGroup");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onJoinGroupComplete(StringUtils.buildError(errorCode), null);
        }
    }

    @Override
    public void modifyGroup(ECGroup group, OnModifyGroupListener listener) {
        // Mirrors createGroup: the same three local checks, the same 170012 result, and failures
        // after the null check go through ModifyGroupNotifier after 500 ms on the UI thread.
        if (group == null) {
            ECLogger.log(TAG, "modify group error params null");
            if (listener != null) {
                listener.onModifyGroupComplete(StringUtils.buildError(170002), null);
            }
            return;
        }

        int errorCode = -1;
        String errorMsg = "";
        try {
            if (group.isGroupNameDescValid() && group.isCityValid() && group.isProvinceValid()) {
                ReturnValue returnValue = ReturnValue.parse(this.groupService.modifyGroup(group));
                if (returnValue.isSuccess()) {
                    CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                            group, listener));
                    return;
                }

                errorCode = returnValue.getRetValue();
            } else {
                errorCode = 170012;
                errorMsg = "群组参数验证错误";
            }
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on modifyGroup");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            ECError err = StringUtils.buildErrorWithMessage(errorCode, errorMsg);
            ECHandlerHelper.postDelayedRunnOnUI(
                    new ModifyGroupNotifier(this, listener, err, group), 500);
        }
    }

    @Override
    public void modifyMemberCard(ECGroupMember member, OnModifyMemberCardListener listener) {
        // A card needs both the account and the group it belongs to (getBelong). The log prints
        // belong as the group id and uses empty strings when member is null, so the logging itself
        // cannot throw.
        boolean error = member == null || StringUtils.isNullOrEmpty(member.getVoipAccount())
                || StringUtils.isNullOrEmpty(member.getBelong());
        if (error) {
            ECLogger.log(TAG, "modify group member card error [groupId %s userid %s ]", (member == null ? "" : member.getBelong()), (member == null ? "" : member.getVoipAccount()));
            if (listener != null) {
                listener.onModifyMemberCardComplete(StringUtils.buildError(170002), member);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.modifyMemberCard(member));
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        member, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on modifyMemberCard");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onModifyMemberCardComplete(StringUtils.buildError(errorCode), member);
        }
    }

    @Override
    public void queryGroupMembers(String groupId, OnQueryGroupMembersListener listener) {
        // Uses the fixed owner value "Yuntx_All" and Integer.MAX_VALUE as force, the same defaults
        // the queryOwnGroups overloads use.
        queryGroupMembers(groupId, "Yuntx_All", Integer.MAX_VALUE, listener);
    }

    @Override
    public void queryGroupMembers(String groupId, String owner, int force,
            OnQueryGroupMembersListener listener) {

        // Only the group id is checked. Owner and force go to the service as given, so a null
        // owner is not rejected here.
        boolean error = StringUtils.isNullOrEmpty(groupId);
        if (error) {
            ECLogger.log(TAG, "query group error [groupId %s]", groupId);
            if (listener != null) {
                listener.onQueryGroupMembersComplete(StringUtils.buildError(170002), null);
            }
            return;
        }

        int errorCode = -1;
        try {

            // Owner and force are forwarded unchanged, for example "Yuntx_All" and
            // Integer.MAX_VALUE from the two-argument overload.
            ReturnValue returnValue = ReturnValue.parse(this.groupService.queryGroupMembers(groupId, owner,
                    force));
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on queryGroupMembers");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onQueryGroupMembersComplete(StringUtils.buildError(errorCode), null);
        }

    }

    @Override
    public void queryMemberCard(String groupId, String accounts,
            OnQueryMemberCardListener listener) {
        // Both the account list and the group id are required. Note the service takes accounts
        // first, then groupId, the reverse of this method's parameters.
        boolean error = StringUtils.isNullOrEmpty(groupId) || StringUtils.isNullOrEmpty(accounts);
        if (error) {
            ECLogger.log(TAG, "query group member card error [groupId %s userid %s ]", groupId, accounts);
            if (listener != null) {
                listener.onQueryMemberCardComplete(StringUtils.buildError(170002), null);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.queryMemberCard(
                    accounts, groupId));
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, accounts, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on queryMemberCard");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onQueryMemberCardComplete(StringUtils.buildError(errorCode), null);
        }
    }

    @Override
    public void queryOwnGroups(OnQueryOwnGroupsListener listener) {
        // The defaults chain through the overloads. This one picks Target.GROUP, the next adds
        // "Yuntx_All" and Integer.MAX_VALUE, and every overload ends in the four-argument version.
        queryOwnGroups(Target.GROUP, listener);
    }

    @Override
    public void queryOwnGroups(Target target, OnQueryOwnGroupsListener listener) {
        queryOwnGroups("Yuntx_All", target, Integer.MAX_VALUE, listener);
    }

    /**
     * Keeps the caller's owner and force but fixes the target to GROUP.
     */
    @Override
    public void queryOwnGroups(String owner, int force, OnQueryOwnGroupsListener listener) {
        queryOwnGroups(owner, Target.GROUP, force, listener);
    }

    @Override
    public void queryOwnGroups(String owner, Target target, int force,
            OnQueryOwnGroupsListener listener) {

        // Only a null target is rejected. The owner is not checked; it is passed through
        // StringUtils.normalize before it reaches the service.
        if (target == null) {
            ECLogger.log(TAG, "query group error [target null]");
            if (listener != null) {
                listener.onQueryOwnGroupsComplete(StringUtils.buildError(170002), null);
            }
            return;
        }

        int errorCode = -1;
        try {
            String key = StringUtils.normalize(owner);
            // The target is sent by enum name, for example GROUP from the shorter overloads.
            ReturnValue returnValue = ReturnValue.parse(this.groupService.queryOwnGroups(key,
                    target.name(), force));
            if (returnValue.isSuccess()) {
                // This query has no group id, so the pending entry gets null as its first value,
                // as in searchPublicGroups.
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        null, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on queryOwnGroups");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onQueryOwnGroupsComplete(StringUtils.buildError(errorCode), null);
            return;
        }
    }

    @Override
    public void quitGroup(String groupId, OnQuitGroupListener listener) {

        // Unlike deleteGroup, the error echoes the group id as passed, even when it is null or
        // empty.
        if (StringUtils.isNullOrEmpty(groupId)) {
            ECLogger.log(TAG, "quit group error [groupId %s ]", groupId);
            if (listener != null) {
                listener.onQuitGroupComplete(StringUtils.buildError(170002), groupId);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.quitGroup(groupId));
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on quitGroup");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onQuitGroupComplete(StringUtils.buildError(errorCode), groupId);
        }
    }

    /**
     * Converts the im-package ESpeakStatus to ECGroupManager.ESpeakStatus. The overload it calls
     * repeats these checks, but running them here first keeps getOperation from being called on a
     * null status.
     */
    @Override
    public void forbidMemberSpeakStatus(String groupId, String member,
            com.yuntongxun.ecsdk.im.ESpeakStatus speakStatus, OnForbidMemberSpeakStatusListener listener) {
        boolean error = StringUtils.isNullOrEmpty(groupId) || StringUtils.isNullOrEmpty(member) || speakStatus == null;
        if (error) {
            ECLogger.log(TAG, "forbid group member error [groupId %s  member %s status %s]", groupId, member, speakStatus);
            if (listener != null) {
                listener.onForbidMemberSpeakStatusComplete(StringUtils.buildError(170002), groupId, member);
            }
            return;
        }

        // operation 2 maps to PROHIBIT_SPEAK, anything else to ENABLE_SPEAK
        forbidMemberSpeakStatus(groupId, member,
                speakStatus.getOperation() == 2 ? ECGroupManager.ESpeakStatus.PROHIBIT_SPEAK
                        : ECGroupManager.ESpeakStatus.ENABLE_SPEAK, listener);
    }

    @Override
    public void forbidMemberSpeakStatus(String groupId, String member, ECGroupManager.ESpeakStatus status,
            OnForbidMemberSpeakStatusListener listener) {
        boolean error = StringUtils.isNullOrEmpty(groupId) || StringUtils.isNullOrEmpty(member) || status == null;
        if (error) {
            ECLogger.log(TAG, "forbid group member error [groupId %s  member %s status %s]", groupId, member, status);
            if (listener != null) {
                listener.onForbidMemberSpeakStatusComplete(StringUtils.buildError(170002), groupId, member);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.forbidMemberSpeakStatus(groupId, member,
                    status.name()));
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, member, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on forbidMemberSpeakStatus");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onForbidMemberSpeakStatusComplete(StringUtils.buildError(errorCode), groupId, member);
        }
    }

    @Override
    public void searchPublicGroups(ECGroupMatch match,
            OnSearchPublicGroupsListener listener) {

        // A match is usable if it has keywords or a search type, and fails only when both are
        // missing. For example, empty keywords with a non-null type passes.
        boolean error = match == null
                || (StringUtils.isNullOrEmpty(match.getKeywords()) && match.getSearchType() == null);
        if (error) {
            ECLogger.log(TAG, "query group error, match %s", match);
            if (listener != null) {
                listener.onSearchPublicGroupsComplete(StringUtils.buildError(170002), null);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.searchPublicGroups(match));
            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        null, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on searchPublicGroups");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            // Failures go through SearchPublicGroupsNotifier on the UI thread after 500 ms, as in
            // createGroup, deleteGroup and modifyGroup.
            ECError err = StringUtils.buildError(errorCode);
            ECHandlerHelper.postDelayedRunnOnUI(new SearchPublicGroupsNotifier(this, listener, err), 500);
        }
    }

    @Override
    public void setGroupMessageOption(ECGroupOption option,
            OnSetGroupMessageOptionListener listener) {
        // The option must name a group. The whole option object goes to the service, not just its
        // id.
        boolean error = option == null || StringUtils.isNullOrEmpty(option.getGroupId());
        if (error) {
            ECLogger.log(TAG, "quit group error [groupId %s ]", option == null ? "" : option.getGroupId());
            if (listener != null) {
                listener.onSetGroupMessageOptionComplete(StringUtils.buildError(170002), null);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(this.groupService.setGroupMessageOption(option));
            if (returnValue.isSuccess()) {
                // Keyed by the option's group id. Failures from the service report that id, while
                // the argument-error path above reports null.
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        option.getGroupId(), listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on setGroupMessageOption");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onSetGroupMessageOptionComplete(StringUtils.buildError(errorCode), option.getGroupId());
        }
    }


    @Override
    public void setGroupIsAnonymity(String groupId, boolean anonymity, OnSetGroupIsAnonymityListener listener) {

        // Only the group id is checked. The anonymity flag can be either value and is sent as is.
        boolean error = StringUtils.isNullOrEmpty(groupId);
        if (error) {
            ECLogger.log(TAG, "set group is Anonymity fail groupId %s , isAnonymity %b", groupId, anonymity);
            if (listener != null) {
                listener.onSetGroupIsAnonymity(StringUtils.buildError(170002), groupId);
            }
            return;
        }

        int errorCode = -1;
        try {

            ReturnValue returnValue = ReturnValue.parse(
                    this.groupService.setGroupIsAnonymity(groupId, anonymity));

            if (returnValue.isSuccess()) {
                CallbackRegistry.register(returnValue, new CallbackRegistry.PendingCallback(
                        groupId, listener));
                return;
            }

            errorCode = returnValue.getRetValue();
        } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException on setGroupIsAnonymity");
            errorCode = 170013; // 内部异常
        }

        if (listener != null) {
            listener.onSetGroupIsAnonymity(StringUtils.buildError(errorCode), groupId);
        }

    }
}
