/*
 * Reads the four trace fields from a JSON object; malformed text throws JSONException, while
 * missing keys give false, 0 and an empty string through the opt getters.
 */
package com.yuntongxun.ecsdk.core.account;

import org.json.JSONException;
import org.json.JSONObject;

/** Account trace settings pushed by the server (native event 26). */
public final class AccountInfo {
    public boolean enabled;
    public int mode;
    public String id;
    public int type;

    private AccountInfo() {
    }

    public static AccountInfo parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        AccountInfo info = new AccountInfo();
        info.enabled = object.optBoolean("enabled");
        info.mode = object.optInt("mode");
        info.id = object.optString("id");
        info.type = object.optInt("type");
        return info;
    }
}
