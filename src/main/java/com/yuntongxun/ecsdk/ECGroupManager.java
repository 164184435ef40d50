package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECAckType;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.ecsdk.core.GroupMarker;
import java.util.List;

/**
 * 群组管理接口，包括创建、查询、修改和解散群组等
 */
public interface ECGroupManager {

    /**
     * 创建群组
     *
     * @param group    群详细信息{@link com.yuntongxun.ecsdk.im.ECGroup}
     * @param listener 状态监听{@link ECGroupManager.OnCreateGroupListener}
     */
    public void createGroup(ECGroup group, ECGroupManager.OnCreateGroupListener listener);

    /**
     * 邀请加入群组
     *
     * @param groupId  群ID {@link com.yuntongxun.ecsdk.im.ECGroup}
     * @param inviter  邀请人
     * @param members  邀请加入成员
     * @param confirm 是否需要确认
     * @param listener 处理结果通知{@link ECGroupManager.OnInviteJoinGroupListener}
     */
    public void inviteJoinGroup(String groupId, String inviter, String[] members, int confirm, ECGroupManager.OnInviteJoinGroupListener listener);


    /**
     * 邀请加入群组
     *
     * @param groupId  群ID
     * @param inviter  邀请人
     * @param members  需要邀请的成员
     * @param mode     邀请方式
     * @param listener 返回监听
     */
    public void inviteJoinGroup(String groupId, String inviter, String[] members, ECGroupManager.InvitationMode mode, final ECGroupManager.OnInviteJoinGroupListener listener);

    /**
     * deleteGroupMember 删除群组成员
     *
     * @param groupId  要删除成员的群ID
     * @param member   要删除的成员帐户
     * @param listener 处理结果通知此接口{@link ECGroupManager.OnDeleteGroupMembersListener}
     */
    public void deleteGroupMember(String groupId, String member, ECGroupManager.OnDeleteGroupMembersListener listener);

    /***
     * 退出群组
     * @param groupId 要退出群的ID
     * @param listener 退出群结果通知{@link ECGroupManager.OnQuitGroupListener}
     */
    public void quitGroup(String groupId, ECGroupManager.OnQuitGroupListener listener);

    /**
     * modifyMemberCard 修改群组成员名片
     *
     * @param groupMember 要修改的群组成员信息 {@link ECGroupMember}
     * @param listener    处理结果通知此接口{@link ECGroupManager.OnModifyMemberCardListener}
     */
    public void modifyMemberCard(ECGroupMember groupMember, ECGroupManager.OnModifyMemberCardListener listener);

    /**
     * setGroupMessageOption 设置群组消息选项
     *
     * @param option   要设置的群组消息选项 {@link ECGroupOption}
     * @param listener 处理结果通知此接口{@link ECGroupManager.OnSetGroupMessageOptionListener}
     */
    public void setGroupMessageOption(ECGroupOption option, ECGroupManager.OnSetGroupMessageOptionListener listener);

    /**
     * 获取当前帐号的群组信息
     *
     * @param listener 处理结果通知监听{@link ECGroupManager.OnQueryOwnGroupsListener}
     */
    public void queryOwnGroups(ECGroupManager.OnQueryOwnGroupsListener listener);

    /**
     * 群组搜索
     *
     * @param groupMatch 搜索条件
     * @param listener 查询结果通知监听{@link ECGroupManager.OnSearchPublicGroupsListener}
     */
    public void searchPublicGroups(ECGroupMatch groupMatch, ECGroupManager.OnSearchPublicGroupsListener listener);

    /**
     * 按版本号分页获取当前帐号的群组信息
     *
     * @param version  版本号
     * @param count    需要查询的个数
     * @param listener 处理结果通知监听{@link ECGroupManager.OnQueryOwnGroupsListener}
     */
    public void queryOwnGroups(String version, int count, ECGroupManager.OnQueryOwnGroupsListener listener);

    /**
     * 按类型获取当前帐号的群组信息
     */
    public void queryOwnGroups(ECGroupManager.Target type, ECGroupManager.OnQueryOwnGroupsListener listener);

    /**
     * 按类型和版本号分页获取当前帐号的群组信息
     */
    public void queryOwnGroups(String version, ECGroupManager.Target type, int count, ECGroupManager.OnQueryOwnGroupsListener listener);


    /**
     * 查询群成员列表
     * @param groupId 群组id
     * @param listener 查询结果回调
     * @see ECGroupManager.OnQueryGroupMembersListener
     * @see ECGroupMember
     */
    public void queryGroupMembers(String groupId, ECGroupManager.OnQueryGroupMembersListener listener);

    /**
     * 查询群成员列表
     * @param groupId 群组id
     * @param version 版本号
     * @param count 需要查询的个数
     * @param listener 查询结果回调
     * @see ECGroupManager.OnQueryGroupMembersListener
     * @see ECGroupMember
     */
    public void queryGroupMembers(String groupId, String version, int count, ECGroupManager.OnQueryGroupMembersListener listener);

    /**
     * 获取群详细信息
     *
     * @param groupId  群组ID {@link com.yuntongxun.ecsdk.im.ECGroup}
     * @param listener 群组详细信息获取是否成功通知监听{@link ECGroupManager.OnGetGroupDetailListener}
     */
    public void getGroupDetail(String groupId, ECGroupManager.OnGetGroupDetailListener listener);

    /**
     * 修改群信息
     *
     * @param group    要修改群信息
     * @param listener 修改群详细信息是否成功通知监听{@link ECGroupManager.OnModifyGroupListener}
     */
    public void modifyGroup(ECGroup group, ECGroupManager.OnModifyGroupListener listener);

    /**
     * 删除群组
     *
     * @param groupId  要删除群ID {@link com.yuntongxun.ecsdk.im.ECGroup}
     * @param listener 删除是否成功通知监听 {@link ECGroupManager.OnDeleteGroupListener}
     */
    public void deleteGroup(String groupId, ECGroupManager.OnDeleteGroupListener listener);

    /**
     * 应答入群邀请
     *
     * @param groupId 邀请入群的群组ID
     * @param result  是否接受入群 {@link com.yuntongxun.ecsdk.im.ECAckType}
     * @param member  邀请人
     * @param listener 处理结果通知此接口{@link ECGroupManager.OnAckInviteJoinGroupRequestListener}
     */
    public void ackInviteJoinGroupRequest(String groupId, ECAckType result, String member, ECGroupManager.OnAckInviteJoinGroupRequestListener listener);

    /**
     * 审批入群申请
     */
    public void ackJoinGroupRequest(final String groupId, final String proposer, final ECAckType result, final ECGroupManager.OnAckJoinGroupRequestListener listener);

    /**
     * forbidMemberSpeakStatus 设置组成员禁言状态
     *
     * @param groupId   禁言成员所在群的群组ID
     * @param member    被禁言成员帐户
     * @param speakTime 禁言状态
     * @param listener  处理结果监听{@link ECGroupManager.OnForbidMemberSpeakStatusListener}
     */
    public void forbidMemberSpeakStatus(String groupId, String member, com.yuntongxun.ecsdk.im.ESpeakStatus speakTime, ECGroupManager.OnForbidMemberSpeakStatusListener listener);

    /***
     * 设置组内成员禁言状态
     * @param groupId 禁言成员所在群的群组ID
     * @param member 要禁言成员帐户
     * @param status 成员禁言状态{@link ECGroupManager.ESpeakStatus}
     * @param listener 处理结果监听{@link ECGroupManager.OnForbidMemberSpeakStatusListener}
     */
    public void forbidMemberSpeakStatus(String groupId, String member, ECGroupManager.ESpeakStatus status, ECGroupManager.OnForbidMemberSpeakStatusListener listener);

    /**
     * 设置群组是否匿名
     *
     * @param groupId   群组ID
     * @param anonymity 是否匿名
     * @param listener  处理结果监听 {@link ECGroupManager.OnSetGroupIsAnonymityListener}
     */
    public void setGroupIsAnonymity(String groupId, boolean anonymity, ECGroupManager.OnSetGroupIsAnonymityListener listener);

    /**
     * 查询群成员名片信息
     *
     * @param groupId  查询成员所在群ID
     * @param memmber  群成员Id
     * @param listener 群查询状态监听通知{@link ECGroupManager.OnQueryMemberCardListener}
     */
    public void queryMemberCard(String groupId, String memmber, ECGroupManager.OnQueryMemberCardListener listener);

    /**
     * 用户提交入群申请
     *
     * @param groupId  群组ID
     * @param declared 所加群组备注信息
     * @param listener 所加群响应处理结果{@link ECGroupManager.OnJoinGroupListener}
     */
    public void joinGroup(String groupId, String declared, ECGroupManager.OnJoinGroupListener listener);

    /**
     * 群组成员禁言类型
     */
    public enum ESpeakStatus {
        /**
         * Used by the forbidMemberSpeakStatus overload that takes this enum, not the one taking
         * im.ESpeakStatus.
         */
        ENABLE_SPEAK,  // 允许发言
        PROHIBIT_SPEAK  // 禁止发言
    }

    /**
     * 发起群组成员邀请模式
     */
    public enum InvitationMode {
        /**
         * 强制拉入群组
         */
        FORCE_PULL,
        /**
         * 需要被邀请人确认
         */
        NEED_CONFIRM;
    }

    /**
     * Callback for ackInviteJoinGroupRequest. It reports the error and the group ID.
     */
    public interface OnAckInviteJoinGroupRequestListener extends GroupMarker {
            /**
             * 成员接受或拒绝入群的回执
             *
             * @param error    错误信息
             * @param group_id 群组ID
             */
            public void onAckInviteJoinGroupRequestComplete(ECError error, String group_id);
        }

    /**** 入群申请审批监听*/
        public interface OnAckJoinGroupRequestListener extends GroupMarker {
            /**
             * 加群审批处理通知
             *
             * @param error
             * @param groupId
             * @param member
             */
            public void onAckJoinGroupRequestComplete(ECError error, String groupId, String member);
        }

    /**
         * 创建群组状态通知监听
         */
        public interface OnCreateGroupListener extends GroupMarker {
            /**
             * 创建群是否成功状态通知
             *
             * @param error 错误码
             * @param group ECGroup
             */
            public void onCreateGroupComplete(ECError error, ECGroup group);
        }

    /***
         * 删除群组
         */
        public interface OnDeleteGroupListener extends GroupMarker {
            /**
             * 群组删除回执
             *
             * @param error 错误码
             * @param groupId 群组ID
             */
            public void onDeleteGroupComplete(ECError error, String groupId);
        }

    /**
         * 删除组内成员通知
         */
        public interface OnDeleteGroupMembersListener extends GroupMarker {
            /**
             * 删除群成员处理消息回执
             *
             * @param error     错误信息
             * @param group_id  群组ID
             * @param member 被删除的群组成员信息
             */
            public void onDeleteGroupMembersComplete(ECError error, String group_id, String member);
        }

    /**
         * 禁言组内成员状态通知监听
         */
        public interface OnForbidMemberSpeakStatusListener extends GroupMarker {
            /**
             * 禁言成员状态的回执
             *
             * @param error     错误信息
             * @param group_id  群组ID
             * @param member 被禁言的群成员信息
             */
            public void onForbidMemberSpeakStatusComplete(ECError error, String group_id, String member);
        }

    /**
     * Callback for listing public groups. It receives the error and a List of ECGroup.
     */
    public interface OnGetAllPublicGroupsListener extends GroupMarker {
            /**
             * 查询所有公开群列表回调
             *
             * @param error
             * @param groups
             */
            public void onGetAllPublicGroupsComplete(ECError error, List<ECGroup> groups);
        }

    /***
         * 根据ID查询群详细信息
         */
        public interface OnGetGroupDetailListener extends GroupMarker {
            /**
             * 获取群详细信息回执接口
             * @param error 获取群详细信息结果
             */
            public void onGetGroupDetailComplete(ECError error, ECGroup group);
        }

    /**
         * 邀请加入群组通知监听
         */
        public interface OnInviteJoinGroupListener extends GroupMarker {
            /**
             * 邀请加入群组处理消息回执
             *
             * @param error  错误码
             * @param group_id 群组ID
             * @param members 被邀请人
             */
            public void onInviteJoinGroupComplete(ECError error, String group_id, String[] members);
        }

    /**** 申请加入群组的回执*/
        public interface OnJoinGroupListener extends GroupMarker {
            /**
             * 申请加入群组回执
             *
             *
             * @param error    错误码
             * @param group_id 被加入的群组id
             */
            public void onJoinGroupComplete(ECError error, String group_id);
        }

    /***
         * 修改群组信息通知
         */
        public interface OnModifyGroupListener extends GroupMarker {
            /**
             * 修改群详细信息回执接口
             */
            public void onModifyGroupComplete(ECError error, ECGroup group);
        }

    /**
         * 修改群组成员名片通知监听
         */
        public interface OnModifyMemberCardListener extends GroupMarker {
            /**
             * 修改群组成员所对应的名片信息的状态回执
             *
             * @param error       错误信息
             * @param groupMember 修改名片的群成员信息
             */
            public void onModifyMemberCardComplete(ECError error, ECGroupMember groupMember);
        }

    /**
         * 查询群组成员信息通知
         */
        public interface OnQueryGroupMembersListener extends GroupMarker {
            /**
             * 查询群组成员信息通知回执
             */
            public void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> mebmer);
        }

    /**
         * 查询群成员信息通知
         */
        public interface OnQueryMemberCardListener extends GroupMarker {
            /**
             * 查询群组成员的名片进度回执
             *
             * @param error       错误信息
             * @param groupMember 查询名片的群成员信息
             */
            public void onQueryMemberCardComplete(ECError error, ECGroupMember groupMember);
        }

    /**
         * 查询当前帐号群信息通知
         */
        public interface OnQueryOwnGroupsListener extends GroupMarker {
            /**
             * 查询当前帐号群组信息通知
             *
             * @param error 错误信息
             * @param info     List<ECGroup> 当前帐号所属群组列表信息
             */
            public void onQueryOwnGroupsComplete(ECError error, List<ECGroup> info);
        }

    /**
     * Callback for quitGroup. It receives the error and the ID of the group that was left.
     */
    public interface OnQuitGroupListener extends GroupMarker{

            /**
             * 退出群组回执
             * @param error 处理是否成功
             * @param group_id 群组Id
             */
            public void onQuitGroupComplete(ECError error, String group_id);
        }

    /**
         * 搜索群组回执
         * */
        public interface OnSearchPublicGroupsListener extends GroupMarker {
            /**
             * 搜索公开群组回执
             */
            public void onSearchPublicGroupsComplete(ECError error, List<ECGroup> group);
        }

    /**
     * Callback for setGroupIsAnonymity. It reports the error and the group ID.
     */
    public interface OnSetGroupIsAnonymityListener extends GroupMarker {
            /**
             * 群组匿名操作回执
             */
            public void onSetGroupIsAnonymity(ECError error, String groupId);
        }

    /**
         * 设置群组消息选项
         */
        public interface OnSetGroupMessageOptionListener extends GroupMarker {
            /**
             * 设置群组消息选项
             *
             * @param error    错误码
             * @param groupId 被设置群组Id
             */
            public void onSetGroupMessageOptionComplete(ECError error, String groupId);
        }

    /**
     * Filter for the queryOwnGroups overloads that take a type. ALL covers both discussions and
     * groups.
     */
    public enum Target {
            /**
             * 只返回讨论组
             */
            DISCUSSION,
            /**
             * 只返回群组
             */
            GROUP,
            /**
             * 全部(讨论组+群组)
             */
            ALL
        }
}
