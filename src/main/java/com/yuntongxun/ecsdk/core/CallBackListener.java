package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.jni.Connector;

 public interface CallBackListener {

   /**
    * 注册响应
    * @param registerResult 注册回执
    * @param message 回执内容
    * @param eventCallBackHandler 事件回调处理对象
    * @return Connector对象
    */
  Connector onEventRegister(int registerResult, String message, EventCallBackHandler eventCallBackHandler);

  /**
   * Called for event 27 with a non-null message and the serial number. Exceptions thrown here are
   * caught and logged.
   */
  void onUserEvent(String message, int cookies);

  void onSessionState(boolean disconnect);
}
