/*
 * Declares the binder callback through which group operations report back to the client, with one
 * method per kind of operation. Each method carries the serial of the request it answers and a
 * status code. Some also carry the created group's JSON, a parsed group or member, or a list when
 * the operation yields one. Stub is the base class the receiving side subclasses.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

/** Group results from GroupService to the client, each with the request serial and status. */
public interface GroupNotify extends IInterface {
    /**
     * Unlike the other results, a created group comes back as unparsed JSON text.
     */
    void onCreateGroup(int serial, int state, String groupJson) throws RemoteException;
    void onModifyGroup(int serial, int state) throws RemoteException;
    void onDismissGroup(int serial, int state) throws RemoteException;
    void onJoinGroup(int serial, int state) throws RemoteException;
    void onQuitGroup(int serial, int state) throws RemoteException;
    void onDeleteGroup(int serial, int state) throws RemoteException;
    void onModifyMemberCard(int serial, int state) throws RemoteException;
    void onGroupDetail(int serial, int state, ECGroup group) throws RemoteException;
    void onAckJoinGroup(int serial, int state) throws RemoteException;
    void onGroupsQueried(int serial, int state, List<ECGroup> groups) throws RemoteException;
    void onGroupsUpdated(int serial, int state, List<ECGroup> groups) throws RemoteException;
    void onInviteJoinGroup(int serial, int state) throws RemoteException;
    void onGroupMemberDetail(int serial, int state, ECGroupMember member) throws RemoteException;
    void onSetGroupMessageRule(int serial, int state) throws RemoteException;
    void onForbidMemberSpeak(int serial, int state) throws RemoteException;
    void onRequestJoinGroupReply(int serial, int state) throws RemoteException;
    void onGroupsNotified(int serial, int state, List<ECGroup> groups) throws RemoteException;
    void onGroupMembersNotified(int serial, int state, List<ECGroupMember> members) throws RemoteException;

    abstract class Stub extends Binder implements GroupNotify {
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.ipc.GroupNotify";

        public Stub() {
            // Registers under DESCRIPTOR so that a same-process queryLocalInterface lookup finds
            // this object.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
