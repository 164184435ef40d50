/*
 * Turns JSON from the native layer into PersonInfo and ECUserState objects. Any parse failure,
 * including null or malformed input, returns null instead of throwing. Missing string fields
 * become null, and missing numbers become 0 unless a default is given.
 */
package com.yuntongxun.ecsdk.core.util;

import com.yuntongxun.ecsdk.ECDeviceType;
import com.yuntongxun.ecsdk.ECNetworkType;
import com.yuntongxun.ecsdk.ECUserState;
import com.yuntongxun.ecsdk.PersonInfo;

import org.json.JSONObject;

/** Parses the person info (event 23) and user state (event 30) JSON; null when unparsable. */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static boolean hasKey(JSONObject obj, String key) {
        // True only when the key is present and its value is not JSON null. A null object gives
        // false.
        return obj != null && obj.has(key) && !obj.isNull(key);
    }

    public static PersonInfo parsePersonInfo(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            PersonInfo info = new PersonInfo();
            info.setUserId(obj.optString("userId", null));
            info.setVersion(obj.optInt("version"));
            info.setNickName(obj.optString("nickName", null));
            // sex is sent 1-based, like EventCallBackHandler.setPersonInfo writes it
            int sex = obj.optInt("sex", 1);
            // Only 2 maps to female. A value of 1, a missing field and any other number map to
            // male.
            info.setSex(sex == 2 ? PersonInfo.Sex.FEMALE : PersonInfo.Sex.MALE);
            info.setBirth(obj.optString("birth", null));
            info.setSign(obj.optString("sign", null));
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static ECUserState parseUserState(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            ECUserState state = new ECUserState();
            state.setUserId(obj.optString("userId", null));
            // A missing online field reads as false.
            state.setIsOnline(obj.optBoolean("online"));
            ECNetworkType[] nets = ECNetworkType.values();
            // Out-of-range codes are clamped into the enum. -1 picks the first value, any code
            // past the end picks the last, and a missing field gives 0, so an unknown code cannot
            // throw an index error.
            state.setNetworkType(nets[StringUtils.clamp(nets.length - 1, obj.optInt("network"))]);
            ECDeviceType[] devices = ECDeviceType.values();
            state.setDeviceType(devices[StringUtils.clamp(devices.length - 1, obj.optInt("device"))]);
            return state;
        } catch (Exception e) {
            return null;
        }
    }
}
