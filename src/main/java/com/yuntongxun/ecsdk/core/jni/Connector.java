/*
 * Turns the JSON text reported by the native connect layer into a plain Connector value object.
 * Only parse creates instances, because the constructor is private. Each recognised key is copied
 * into a public field, and absent keys leave the Java defaults. A non-empty link id is also pushed
 * into AccountManager as a side effect. toString renders a subset of the fields for logging.
 */
package com.yuntongxun.ecsdk.core.jni;

import com.yuntongxun.ecsdk.core.setup.AccountManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class Connector {
    /**
     * 当前连接状态
     * 1账号不存在
     * 2账号已经存在
     * 3登录密码错误
     * 4账号被停用
     */
    public int authState;

    /** 被踢下线`提示信息*/
    public String kickoffText;

    /** 连接器id*/
    public String connectorId;

    /** IM库版本*/
    public int version;

    /** IM历史库版本*/
    public int historyVersion;

    /** 连接类型*/
    public int collect;

    /** 连接服务器id*/
    public String linkId;

    /** 连接器软件版本 key*/
    public String softVersion;

    /** 用户配置数据版本，个体服务器用*/
    public int personalVersion;

    /** SDK版本更新模式*/
    public UpdateMode updateMode;

    /** 版本更新提示语句*/
    public String updateDesc;

    private Connector() {}

    /**
     * Never returns null. For null or empty input it returns an object with all defaults. Every
     * key is optional. On a JSONException the trace is printed, and fields assigned before the bad
     * key keep their values.
     */
    public static Connector parse(String jsonStr) {
        Connector connector = new Connector();
        if(!StringUtils.isEmpty(jsonStr)) {
            try {
                JSONObject object = new JSONObject(jsonStr);
                if(object.has("connectorId")) {
                    connector.connectorId = object.getString("connectorId");
                }
                if(object.has("version")) {
                    connector.version = object.getInt("version");
                }
                // Several JSON keys differ from the field names: "historyver", "pversion",
                // "updatedesc" and "linkid".
                if(object.has("historyver")) {
                    connector.historyVersion = object.getInt("historyver");
                }
                if(object.has("collect")) {
                    connector.collect = object.getInt("collect");
                }
                if(object.has("authState")) {
                    connector.authState = object.getInt("authState");
                }
                if(object.has("kickoffText")) {
                    connector.kickoffText = object.getString("kickoffText");
                }
                if(object.has("pversion")) {
                    connector.personalVersion = object.getInt("pversion");
                }
                if(object.has("softVersion")) {
                    connector.softVersion = object.getString("softVersion");
                }
                if(object.has("updateMode")) {
                    // The integer is used as an ordinal into UpdateMode: 0 maps to NONE, 1 to
                    // UPDATE_FREEDOM and 2 to UPDATE_FORCE.
                    int mode = object.getInt("updateMode");
                    connector.updateMode = UpdateMode.values()[mode];
                }
                if(object.has("updatedesc")) {
                    connector.updateDesc = object.getString("updatedesc");
                }
                // linkId is stored on the object even when empty. It is forwarded to
                // AccountManager only when non-empty, so an empty value does not overwrite a
                // previously set link id.
                if(object.has("linkid")) {
                    connector.linkId = object.getString("linkid");
                    if(!StringUtils.isEmpty(connector.linkId)) {
                        AccountManager.setLinkId(connector.linkId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return connector;
    }

    @Override
    public final String toString() {
        final StringBuffer sb = new StringBuffer("Connector{");
        sb.append("authState=").append(authState);
        sb.append(", kickoffText='").append(kickoffText).append('\'');
        sb.append(", collect=").append(collect);
        sb.append(", connectorId='").append(connectorId).append('\'');
        sb.append(", version=").append(version);
        sb.append(", mPersonalVersion=").append(personalVersion);
        sb.append(", softVersion=").append(softVersion);
        sb.append(", updateMode=").append(updateMode);
        sb.append('}');
        return sb.toString();
    }
}
