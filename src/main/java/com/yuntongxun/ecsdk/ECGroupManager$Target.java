package com.yuntongxun.ecsdk;

/**
 * Filter for the queryOwnGroups overloads that take a type. ALL covers both discussions and
 * groups.
 */
public enum ECGroupManager$Target {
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
