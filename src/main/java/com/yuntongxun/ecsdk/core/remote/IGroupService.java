/*
 * Binder contract for group requests from client to service. Each request returns its reply string
 * at once; results are delivered later to the GroupNotifyStub given to registerCallback, whose
 * callbacks carry a serial number and status. Enum-valued parameters travel as constant names
 * because only strings and parcelable types are declared here. Stub registers itself under
 * DESCRIPTOR for in-process lookup.
 */
package com.yuntongxun.ecsdk.core.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;

/** Group service binder; requests return "retvalue:N, serialNum:S". */
public interface IGroupService extends IInterface {
    String createGroup(ECGroup group) throws RemoteException;
    String deleteGroup(String groupId) throws RemoteException;
    String quitGroup(String groupId) throws RemoteException;
    String joinGroup(String groupId, String declared) throws RemoteException;
    String getGroupDetail(String groupId) throws RemoteException;
    String modifyGroup(ECGroup group) throws RemoteException;
    String deleteGroupMember(String groupId, String member) throws RemoteException;
    /**
     * mode is an InvitationMode constant name; the service side shown converts it with valueOf.
     */
    String inviteJoinGroup(String groupId, String declared, String[] members, String mode) throws RemoteException;
    String queryGroupMembers(String groupId, String queryKey, int flag) throws RemoteException;
    String queryMemberCard(String memberId, String groupId) throws RemoteException;
    String modifyMemberCard(ECGroupMember member) throws RemoteException;
    /**
     * target is a Target constant name and comes before flag here, unlike in the service method it
     * reaches.
     */
    String queryOwnGroups(String key, String target, int flag) throws RemoteException;
    String searchPublicGroups(ECGroupMatch match) throws RemoteException;
    String setGroupMessageOption(ECGroupOption option) throws RemoteException;
    String setGroupIsAnonymity(String groupId, boolean anonymity) throws RemoteException;
    /**
     * status is an ESpeakStatus constant name.
     */
    String forbidMemberSpeakStatus(String groupId, String member, String status) throws RemoteException;
    /**
     * In both ack requests, type is an ECAckType constant name.
     */
    String ackInviteJoinGroupRequest(String groupId, String type, String inviter) throws RemoteException;
    String ackJoinGroupRequest(String groupId, String member, String type) throws RemoteException;
    /**
     * The implementation shown holds a single callback, so a second registration replaces the
     * first.
     */
    void registerCallback(GroupNotifyStub callback) throws RemoteException;
    void unregisterCallback(GroupNotifyStub callback) throws RemoteException;

    abstract class Stub extends Binder implements IGroupService {
        /**
         * Must match on both ends of the binder.
         */
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.remote.IGroupService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
