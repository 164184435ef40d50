package com.yuntongxun.ecsdk.core;

/**
 * <p>在线客服事件指令，包括客户向客服发起会话、结束会话以及客服向客户发送消息等事件。</p>
*/
public enum CustomerServiceEvent {

	 /** 用户向客服发起在线客服会话 */
	 UserEvt_StartAsk(0x01),
	 /** 用户结束在线客服会话 */
	 UserEvt_EndAsk(0x02),
	 /** 客户向客服发送消息 */
	 UserEvt_SendMSG(0x03),
	 /** 客户向客服发送邮件 */
	 UserEvt_SendMail(0x04),
	 /** 客户向客服发送微信消息 */
	 UserEvt_SendWXMsg(0x05),
	 /** 获取可用的客服列表 */
	 UserEvt_GetAGList(0x06),
	 /** 获取可用的客服列表的回复 */
	 UserEvt_RespAGList(0x07),
	 UserEvt_IRCN(0x08),

	 /** 坐席客服状态信息 */
	 AgentEvt_KFStateOpt(0x33),
	 /** 坐席客服状态信息回复 */
	 AgentEvt_KFStateResp(0x34),
	 /** 坐席客服发送消息 */
	 AgentEvt_SendMCM(0x35),
	 /** 坐席客服结束用户会话 */
	 AgentEvt_EndUserSession(0x36),
	 /** 坐席客服转移会话 */
	 AgentEvt_TransKF(0x37),
	 /** 坐席客服转移会话的回复 */
	 AgentEvt_TransKFResp(0x38),
	 /** 进入呼叫中心服务 */
	 AgentEvt_EnterCallService(0x39),
	 /** 进入呼叫中心服务的回复 */
	 AgentEvt_EnterCallSerResp(0x3A),
	 /** 坐席客服收到用户发起在线客服会话 */
	 AgentNoty_NewUserAsk(0x3B),
	 /** 坐席客服收到用户结束会话 */
	 AgentNoty_UserEndAsk(0x3C),
	 /** 用户与坐席会话消息通知 */
	 UserAgentSess_MessageNotify(0x3D),

	 ;

    /**
     * 事件指令
     */
    private int value = 0x01;

    /**
     * 指定事件指令类型
     * @param value 事件指令
     */
    private CustomerServiceEvent (int value) {
        // These codes go to native sendMCMMessage exactly as written; the enum ordinals are never
        // used. For example, UserEvt_SendMSG is sent as 3, so changing a code changes what is
        // sent.
        this.value = value;
    }

    /**
     * 当前事件类型
     * @return 指令类型
     */
    public final int getValue() {
        // Returns the wire code. For example, AgentEvt_SendMCM gives 0x35, which is 53.
        return this.value;
    }

}
