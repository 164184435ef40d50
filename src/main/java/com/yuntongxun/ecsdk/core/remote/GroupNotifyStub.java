/*
 * Client-side receiver of group results: each GroupNotify callback from the service is forwarded,
 * arguments unchanged and in order, to one abstract notify method that a subclass implements. The
 * forward targets do not always share the callback's name, so the pairings below, not the names,
 * decide which handler runs.
 */
package com.yuntongxun.ecsdk.core.remote;

import com.yuntongxun.ecsdk.core.ipc.GroupNotify;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

/**
 * Client side of the GroupNotify callback: each service result is handed to the notify method of
 * the request it answers, with the serial number first and the status second.
 */
public abstract class GroupNotifyStub extends GroupNotify.Stub {
    /**
     * Reached from onRequestJoinGroupReply.
     */
    public abstract void notifyAckInviteJoinGroupRequest(int serial, int state);
    /**
     * Reached from onAckJoinGroup.
     */
    public abstract void notifyAckJoinGroupRequest(int serial, int state);
    public abstract void notifyCreateGroup(int serial, int state, String groupJson);
    public abstract void notifyDeleteGroup(int serial, int state);
    /**
     * Reached from onDeleteGroup.
     */
    public abstract void notifyDeleteGroupMembers(int serial, int state);
    public abstract void notifyForbidMemberSpeakStatus(int serial, int state);
    public abstract void notifyGetGroupDetail(int serial, int state, ECGroup group);
    /**
     * Receives the list from onGroupsUpdated.
     */
    public abstract void notifyGroupListEmpty(int serial, int state, List<ECGroup> groups);
    public abstract void notifyInviteJoinGroup(int serial, int state);
    public abstract void notifyJoinGroup(int serial, int state);
    public abstract void notifyModifyGroup(int serial, int state);
    public abstract void notifyModifyMemberCard(int serial, int state);
    public abstract void notifyQueryGroupMembers(int serial, int state, List<ECGroupMember> members);
    public abstract void notifyQueryMemberCard(int serial, int state, ECGroupMember member);
    /**
     * Receives the list from onGroupsNotified.
     */
    public abstract void notifyQueryOwnGroups(int serial, int state, List<ECGroup> groups);
    public abstract void notifyQuitGroup(int serial, int state);
    /**
     * Receives the list from onGroupsQueried.
     */
    public abstract void notifySearchPublicGroups(int serial, int state, List<ECGroup> groups);
    public abstract void notifySetGroupIsAnonymity(int serial, int state);
    public abstract void notifySetGroupMessageOption(int serial, int state);

    @Override
    public void onCreateGroup(int serial, int state, String groupJson) {
        // groupJson is passed on as a raw string, unparsed.
        notifyCreateGroup(serial, state, groupJson);
    }

    @Override
    public void onModifyGroup(int serial, int state) {
        notifyModifyGroup(serial, state);
    }

    @Override
    public void onDismissGroup(int serial, int state) {
        // A dismissed group is reported through notifyDeleteGroup.
        notifyDeleteGroup(serial, state);
    }

    @Override
    public void onJoinGroup(int serial, int state) {
        notifyJoinGroup(serial, state);
    }

    @Override
    public void onQuitGroup(int serial, int state) {
        notifyQuitGroup(serial, state);
    }

    @Override
    public void onDeleteGroup(int serial, int state) {
        // onDeleteGroup is delivered to notifyDeleteGroupMembers, not notifyDeleteGroup.
        notifyDeleteGroupMembers(serial, state);
    }

    @Override
    public void onModifyMemberCard(int serial, int state) {
        notifyModifyMemberCard(serial, state);
    }

    @Override
    public void onGroupDetail(int serial, int state, ECGroup group) {
        notifyGetGroupDetail(serial, state, group);
    }

    @Override
    public void onAckJoinGroup(int serial, int state) {
        notifyAckJoinGroupRequest(serial, state);
    }

    @Override
    public void onGroupsQueried(int serial, int state, List<ECGroup> groups) {
        // Queried group lists are delivered as public-group search results.
        notifySearchPublicGroups(serial, state, groups);
    }

    @Override
    public void onGroupsUpdated(int serial, int state, List<ECGroup> groups) {
        // onGroupsUpdated hands its list, possibly non-empty, to notifyGroupListEmpty.
        notifyGroupListEmpty(serial, state, groups);
    }

    @Override
    public void onInviteJoinGroup(int serial, int state) {
        notifyInviteJoinGroup(serial, state);
    }

    @Override
    public void onGroupMemberDetail(int serial, int state, ECGroupMember member) {
        notifyQueryMemberCard(serial, state, member);
    }

    @Override
    public void onSetGroupMessageRule(int serial, int state) {
        notifySetGroupMessageOption(serial, state);
    }

    @Override
    public void onForbidMemberSpeak(int serial, int state) {
        notifyForbidMemberSpeakStatus(serial, state);
    }

    @Override
    public void onRequestJoinGroupReply(int serial, int state) {
        // A join-request reply is delivered as an invite acknowledgement.
        notifyAckInviteJoinGroupRequest(serial, state);
    }

    @Override
    public void onGroupsNotified(int serial, int state, List<ECGroup> groups) {
        // Notified group lists are delivered as own-group query results.
        notifyQueryOwnGroups(serial, state, groups);
    }

    @Override
    public void onGroupMembersNotified(int serial, int state, List<ECGroupMember> members) {
        // Member lists are delivered as the query-members result.
        notifyQueryGroupMembers(serial, state, members);
    }
}
