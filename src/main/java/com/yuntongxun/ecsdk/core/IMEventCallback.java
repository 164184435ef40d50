/*
 * Returning true marks a native IM event handled and skips IMManager's own handling.
 */
package com.yuntongxun.ecsdk.core;

public abstract interface IMEventCallback
{
  public abstract boolean onEvent(int eventType, String message, int state, int serialNumber);
}
