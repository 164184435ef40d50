package com.yuntongxun.ecsdk;

/**
 * 发起群组成员邀请模式
 */
public enum ECGroupManager$InvitationMode {
    /**
     * 强制拉入群组
     */
    FORCE_PULL,
    /**
     * 需要被邀请人确认
     */
    NEED_CONFIRM;
}
