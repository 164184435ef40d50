/*
 * Service-side binder for group requests: each IGroupService call is forwarded to GroupService and
 * its String reply returned unchanged, with enum arguments arriving as constant names and
 * converted by valueOf. Most calls use GroupService's static methods, but queryGroupMembers,
 * queryOwnGroups and both callback methods go through the instance given to setGroupService, so
 * that setter must run before any of them. Only one GroupNotifyStub is held at a time, on that
 * instance.
 */
package com.yuntongxun.ecsdk.core.listener;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.GroupService;
import com.yuntongxun.ecsdk.core.ReturnValue;
import com.yuntongxun.ecsdk.core.remote.GroupNotifyStub;
import com.yuntongxun.ecsdk.core.remote.IGroupService;
import com.yuntongxun.ecsdk.im.ECAckType;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;

/** Service-side group binder: serves IGroupService requests through GroupService. */
public class EMECDaoListener extends IGroupService.Stub {
    /**
     * Null until setGroupService runs; the instance-based calls below would then throw
     * NullPointerException.
     */
    private GroupService groupService;

    public final void setGroupService(GroupService service) {
        this.groupService = service;
    }

    @Override
    public String createGroup(ECGroup group) {
        return GroupService.createGroup(group);
    }

    @Override
    public String deleteGroup(String groupId) {
        return GroupService.deleteGroup(groupId);
    }

    @Override
    public String quitGroup(String groupId) {
        return GroupService.quitGroup(groupId);
    }

    @Override
    public String joinGroup(String groupId, String declared) {
        return GroupService.joinGroup(groupId, declared);
    }

    @Override
    public String getGroupDetail(String groupId) {
        return GroupService.getGroupDetail(groupId);
    }

    @Override
    public String modifyGroup(ECGroup group) {
        return GroupService.modifyGroup(group);
    }

    @Override
    public String deleteGroupMember(String groupId, String member) {
        // A single member id is passed to deleteGroupMembers.
        return GroupService.deleteGroupMembers(groupId, member);
    }

    @Override
    public String inviteJoinGroup(String groupId, String declared, String[] members, String mode) {
        // mode must be the exact name of an InvitationMode constant; any other string makes
        // valueOf throw IllegalArgumentException, and null throws NullPointerException, out of
        // this binder call.
        return GroupService.inviteJoinGroup(groupId, declared, members, ECGroupManager.InvitationMode.valueOf(mode));
    }

    @Override
    public String queryGroupMembers(String groupId, String queryKey, int flag) {
        return groupService.queryGroupMembers(groupId, queryKey, flag);
    }

    @Override
    public String queryMemberCard(String memberId, String groupId) {
        return GroupService.queryMemberCard(memberId, groupId);
    }

    @Override
    public String modifyMemberCard(ECGroupMember member) {
        return GroupService.modifyMemberCard(member);
    }

    @Override
    public String queryOwnGroups(String key, String target, int flag) {
        // The arguments are reordered: the interface gives (key, target, flag), the service takes
        // (key, flag, target), with target turned into a Target constant by name.
        return groupService.queryOwnGroups(key, flag, ECGroupManager.Target.valueOf(target));
    }

    @Override
    public String searchPublicGroups(ECGroupMatch match) {
        return GroupService.searchPublicGroups(match);
    }

    @Override
    public String setGroupMessageOption(ECGroupOption option) {
        return GroupService.setGroupMessageOption(option);
    }

    @Override
    public String setGroupIsAnonymity(String groupId, boolean anonymity) {
        // Answers every call with the fixed return code 170014 without touching GroupService; both
        // arguments are ignored.
        return ReturnValue.formatRetValue(170014);
    }

    @Override
    public String forbidMemberSpeakStatus(String groupId, String member, String status) {
        // status must name an ESpeakStatus constant, with the same valueOf rules as mode above.
        return GroupService.forbidMemberSpeak(groupId, member, ECGroupManager.ESpeakStatus.valueOf(status));
    }

    @Override
    public String ackInviteJoinGroupRequest(String groupId, String type, String inviter) {
        // type must name an ECAckType constant; here the inviter comes last, while
        // ackJoinGroupRequest takes the member second and the type last.
        return GroupService.ackInviteJoinGroup(groupId, ECAckType.valueOf(type), inviter);
    }

    @Override
    public String ackJoinGroupRequest(String groupId, String member, String type) {
        return GroupService.ackJoinGroupRequest(groupId, member, ECAckType.valueOf(type));
    }

    @Override
    public void registerCallback(GroupNotifyStub callback) {
        // Replaces any callback registered earlier rather than adding to it.
        groupService.setCallback(callback);
    }

    @Override
    public void unregisterCallback(GroupNotifyStub callback) {
        // Clears the held callback whatever stub is passed, so unregistering any stub drops the
        // current one.
        groupService.setCallback(null);
    }
}
