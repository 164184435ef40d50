/*
 * Turns raw account strings and JSON call descriptions into SDK objects. parseVideoRatio reads
 * optional JSON keys into a VideoRatio and runs the sipId value through parseAccount, which strips
 * everything up to the first "$".
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 配置解析器<br/>
 * 结构式配置信息的入口解析器对象
 *
 */
public class ConfigParser {

	private final static String logTag = ECLogger.getLogTag(ConfigParser.class);
	
	public static AccountInfo parseAccount(String acc) {

		AccountInfo account = new AccountInfo(acc);
		// A "$" wins over the StringUtils check. For example, "x$1001" becomes account "1001" with
		// isDefault false, while input matching neither rule keeps the whole string and isDefault
		// true.
		if(!StringUtils.isNullOrEmpty(acc) && acc.contains("$")) {
			account.isDefault = false;
			account.account = acc.substring(acc.indexOf("$") + 1);
		}else if(StringUtils.isNonDefaultAccount(acc)) {
			account.isDefault = false;
			account.account = acc;
		}
		return account;
	}

    public static VideoRatio parseVideoRatio(String callId) {
		if (StringUtils.isNullOrEmpty(callId)) {
			return null;
		}

        try {
            VideoRatio ratio = new VideoRatio();
            // callId holds JSON text, and only keys that are present are copied. A value of the
            // wrong type, such as a non-numeric width, raises JSONException, which makes the whole
            // result null.
            JSONObject obj = new JSONObject(callId);

			if(obj.has("isVideoConference")) {
				ratio.setIsMeeting(obj.getBoolean("isVideoConference"));
			}
            if(obj.has("callid")) {
                String call = obj.getString("callid");
                ratio.setCallId(call);
            }
			
			if(obj.has("sipId")) {
				String srcSip = obj.getString("sipId");
				AccountInfo ai = parseAccount(srcSip);
				ratio.setAccount(ai.account);
			}
            if(obj.has("width")) {
                ratio.setWidth(obj.getInt("width"));
            }
            if(obj.has("height")) {
                ratio.setHeight(obj.getInt("height"));
            }
            if(obj.has("ip")) {
                String call = obj.getString("ip");
                ratio.setIp(call);
            }
            if(obj.has("port")) {
                ratio.setPort(obj.getInt("port"));
            }

            return ratio;
        } catch (JSONException e) {
            ECLogger.logException(logTag, e, "get JSONException");
            e.printStackTrace();
        }
        return null;
    }
}
