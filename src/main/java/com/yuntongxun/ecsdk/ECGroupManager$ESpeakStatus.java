package com.yuntongxun.ecsdk;

/**
 * 群组成员禁言类型
 */
public enum ECGroupManager$ESpeakStatus {
    /**
     * Used by the forbidMemberSpeakStatus overload that takes this enum, not the one taking
     * im.ESpeakStatus.
     */
    ENABLE_SPEAK,  // 允许发言
    PROHIBIT_SPEAK  // 禁止发言
}
