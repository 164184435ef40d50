package com.yuntongxun.ecsdk;

/*
 * Summary: 用户个人情况枚举类型.
 */


public enum ECPresenceType {

    /**
     * The semicolon after STEALTH lets fields or methods follow the constants.
     */
    DO_NOT_DISTURB, //请勿打扰
    LEAVE,   //离开
    BUSY,    //忙碌
    STEALTH; //隐身


}
