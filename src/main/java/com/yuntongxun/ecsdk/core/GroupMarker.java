/*
 * Declares no members, so a type implementing it gains nothing from it but the type itself.
 */
package com.yuntongxun.ecsdk.core;

public interface GroupMarker {
}
