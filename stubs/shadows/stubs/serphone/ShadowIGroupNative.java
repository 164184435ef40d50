// Stand-in for libserphone's group natives (core.jni.IGroupNative): the groups are ImCloud's. See Serphone.
package stubs.serphone;

import com.yuntongxun.ecsdk.core.jni.IGroupNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Sends each group native to the ImCloud method of the same purpose, with its arguments passed
 * through except dismiss, which createGroup drops. setGroupCallBackParams keeps the listener
 * method under the kind "group" for Serphone to call back.
 */
@Implements(IGroupNative.class)
public class ShadowIGroupNative {

    @Implementation
    protected static void setGroupCallBackParams(Object listener, String method, String descriptor) {
        Serphone.register("group", listener, method, descriptor);
    }

    @Implementation
    protected static String createGroup(String name, int type, String province, String city, int scope, String declared,
            int permission, int dismiss, String domain, boolean discuss) {
        return ImCloud.createGroup(name, type, province, city, scope, declared, permission, domain, discuss);
    }

    @Implementation
    protected static String modifyGroup(String id, String name, int type, String province, String city, int scope,
            String declared, int permission, String domain) {
        return ImCloud.modifyGroup(id, name, type, province, city, scope, declared, permission, domain);
    }

    @Implementation
    protected static String dismissGroup(String id) {
        return ImCloud.dismissGroup(id);
    }

    @Implementation
    protected static String quitGroup(String id) {
        return ImCloud.quitGroup(id);
    }

    @Implementation
    protected static String joinGroup(String id, String declared) {
        return ImCloud.joinGroup(id, declared);
    }

    @Implementation
    protected static String replyRequestJoinGroup(String id, String member, int confirm) {
        return ImCloud.replyRequestJoinGroup(id, member, confirm);
    }

    @Implementation
    protected static String inviteJoinGroup(String id, String declared, String[] members, int confirm) {
        return ImCloud.inviteJoinGroup(id, declared, members, confirm);
    }

    @Implementation
    protected static String replyInviteJoinGroup(String id, String inviter, int confirm) {
        return ImCloud.replyInviteJoinGroup(id, inviter, confirm);
    }

    @Implementation
    protected static String deleteGroupMember(String id, String member) {
        return ImCloud.deleteGroupMember(id, member);
    }

    @Implementation
    protected static String queryGroupDetail(String id) {
        return ImCloud.queryGroupDetail(id);
    }

    @Implementation
    protected static String queryGroupMember(String id, String key, int pageSize) {
        return ImCloud.queryGroupMember(id, key, pageSize);
    }

    @Implementation
    protected static String queryGroupMemberCard(String id, String member) {
        return ImCloud.queryGroupMemberCard(id, member);
    }

    @Implementation
    protected static String modifyMemberCard(String id, String member, String display, String phone, String mail, String remark) {
        return ImCloud.modifyMemberCard(id, member, display, phone, mail, remark);
    }

    @Implementation
    protected static String queryOwnGroup(String key, int pageSize, int target) {
        return ImCloud.queryOwnGroup(key, pageSize, target);
    }

    @Implementation
    protected static String searchPubliGroups(int type, String keywords) {
        return ImCloud.searchPublicGroups(type, keywords);
    }

    @Implementation
    protected static String setGroupMessageRule(String id, int rule, int push) {
        return ImCloud.setGroupMessageRule(id, rule, push);
    }

    @Implementation
    protected static String forbidMemberSpeak(String id, String member, int sign) {
        return ImCloud.forbidMemberSpeak(id, member, sign);
    }
}
