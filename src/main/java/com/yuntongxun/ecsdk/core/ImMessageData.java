/*
 * Holds one incoming server message: parseJson fills the public fields from a JSON string,
 * Base64-decoding the content and extension data, normalizing the receiver against the current
 * account and deriving a file name from the URL when none is given. toECMessage then maps those
 * fields into a received, successful ECMessage with a body chosen from the message code. parseJson
 * must run before toECMessage, which only reads the fields. MessageParser also reads the fields
 * directly to build group, anonymity and delete notices.
 */
package com.yuntongxun.ecsdk.core;

import android.util.Base64;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECMessage.Direction;
import com.yuntongxun.ecsdk.ECMessage.MessageStatus;
import com.yuntongxun.ecsdk.ECMessage.Type;
import com.yuntongxun.ecsdk.core.util.CodecUtil;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.core.setup.AccountManager;
import com.yuntongxun.ecsdk.core.setup.ClientFeatures;
import com.yuntongxun.ecsdk.im.ECCallMessageBody;
import com.yuntongxun.ecsdk.im.ECCallMessageBody.CallType;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECLocationMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器消息数据包
 */
public final class ImMessageData {
    
    /**
     * 消息类型
     * <p>1 - 字符</p>
     * <p>2 - 语音</p>
     * <p>3 - 视频</p>
     * <p>4 - 图片</p>
     * <p>5 - 地理位置</p>
     * <p>7 - 文件</p>
     * <p>10 - 呼叫消息</p>
     * 
     */
    public int msgType;
    /**
     * 消息ID
     */
    public String msgId;
    
    /**
     * 发送时间
     */
    public long msgDateCreated;
    
    /**
     * 消息内容
     */
    public String msgContent;
    
    /**
     * 发送者
     */
    public String msgSender;
    
    /**
     * 发送者昵称
     */
    public String msgSenderNick;
    
    /**
     * 接收者
     */
    public String msgReceiver;
    
    /**
     * 文件名
     */
    public String msgFileName;
    /**
     * May be relative; toECMessage prefixes the server URL when it does not start with "http", and
     * a "_thum" suffix marks a thumbnail address.
     */
    public String msgFileUrl;
    public long msgFileSize;
    
    /**
     * 图片数据
     */
    public String msgPicData;
    
    /**
     * 扩展数据
     */
    public String msgDomain;
    
    /**
     * Keeps the exact input of the last non-empty parseJson call.
     */
    public String rawJson;
    
    /**
     * Also seeds the fallback msgId when the packet has no msgId.
     */
    public int version;

    public String msgCrc;

    public int mcmEvent;

    /**
     * Returns null for empty input; otherwise decodes with the default Base64 flags and builds the
     * text with the platform default charset.
     */
    private static String decodeBase64(String msg) {
        String text = null;
        if(!StringUtils.isEmpty(msg)) {
            byte [] buf = Base64.decode(msg.getBytes(), 0);
            text = new String(buf);
        }
        return text;
    }
    
    /**
     * Every key is optional and an absent key leaves its field untouched; an int key whose value
     * cannot be read as a number makes getInt throw, which stops parsing with the earlier fields
     * already set.
     */
    public void parseJson(String rawJson) throws JSONException {
        if(StringUtils.isEmpty(rawJson)) {
            return;
        }
        this.rawJson = rawJson;
        JSONObject jsonObj = new JSONObject(rawJson);
        
        // The current time is passed as parseLong's fallback, and a zero or negative result is
        // also replaced by it.
        if(jsonObj.has("msgDateCreated")) {
            this.msgDateCreated = StringUtils.parseLong(jsonObj
                    .getString("msgDateCreated"), StringUtils.currentTimeMillis());
            if(msgDateCreated <= 0) {
                msgDateCreated = StringUtils.currentTimeMillis();
            }
        }
        if(jsonObj.has("version")) {
            this.version = jsonObj.getInt("version");
        }
        if(jsonObj.has("msgType")) {
            this.msgType = jsonObj.getInt("msgType");
        }
        // Must follow the date parsing because the id is prefixed with it: date 1500 and msgId
        // "abc" give "1500|abc"; with no date key the prefix is 0 on a fresh object.
        if(jsonObj.has("msgId")) {
            msgId = msgDateCreated + "|" + jsonObj.getString("msgId");
        } else {
            // Without a msgId the id depends only on version, so two packets with the same version
            // get the same id.
            msgId = CodecUtil.hash(String.valueOf(this.version).getBytes()) + "|" + version;
        }

        if(jsonObj.has("msgContent")) {
            this.msgContent = decodeBase64(jsonObj.getString("msgContent"));
        }
        if(jsonObj.has("msgSender")) {
            this.msgSender = jsonObj.getString("msgSender");
        }
        if(jsonObj.has("msgSenderNick")) {
            this.msgSenderNick = jsonObj.getString("msgSenderNick");
        }
        if(jsonObj.has("msgReceiver")) {
            this.msgReceiver = jsonObj.getString("msgReceiver");
            String from = AccountManager.getAccountId();
            // The raw receiver is passed through StringUtils.normalizeId together with the
            // logged-in account id.
            this.msgReceiver = StringUtils.normalizeId(this.msgReceiver, from);
        }
        if(jsonObj.has("msgFileName")) {
            this.msgFileName = jsonObj.getString("msgFileName");
        }
        if(jsonObj.has("msgFileUrl")) {
            this.msgFileUrl = jsonObj.getString("msgFileUrl");
        }
        if(jsonObj.has("msgFileSize")) {
            this.msgFileSize = StringUtils.parseLong(jsonObj.getString("msgFileSize"), 0);
        }
        if(jsonObj.has("msgPicData")) {
            this.msgPicData = jsonObj.getString("msgPicData");
        }
        if(jsonObj.has("msgDomain")) {
            this.msgDomain = decodeBase64(jsonObj.getString("msgDomain"));
        }

        // Runs after both the name and URL keys are read, so an explicit file name always wins
        // over one taken from the URL.
        if(StringUtils.isEmpty(msgFileName) && !StringUtils.isEmpty(msgFileUrl)) {
            this.msgFileName = StringUtils.getFileName(this.msgFileUrl);
        }

        if(jsonObj.has("msgCrc")) {
            this.msgCrc = jsonObj.getString("msgCrc");
        }

        if(jsonObj.has("mcmEvent")) {
            this.mcmEvent = jsonObj.getInt("mcmEvent");
        }
    }

    /**
     * 解析 CallType
     * @param msgDomain
     * @return
     */
    private static CallType parseCallType(String msgDomain) {
        // Reads callType from the extension JSON: 1 gives VIDEO, 0 gives VOICE, and empty input, a
        // missing key, another number or malformed JSON all give VOICE.
        if(StringUtils.isEmpty(msgDomain)) {
            return CallType.VOICE;
        }
        
        try {
            JSONObject jsonObj = new JSONObject(msgDomain);
            if(jsonObj.has("callType")) {
                int type = jsonObj.getInt("callType");
                switch (type) {
                case 1:
                    return CallType.VIDEO;
                case 0:
                    return CallType.VOICE;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CallType.VOICE;
    }

    /**
     * 将消息数据转换成实体对象
     * 
     * @return
     */
    public final ECMessage toECMessage() {
        ECMessage msg = ECMessage.createECMessage(Type.TXT);
        Type [] types = Type.values();
        // msgType is used as an index into Type.values(), bounded by StringUtils.clamp with the
        // last valid index, so the wire codes rely on the enum's declaration order.
        msg.setType(types[StringUtils.clamp(types.length - 1, msgType)]);
        if(this.msgType == 1) {
            ECTextMessageBody textBody = new ECTextMessageBody(msgContent);
            msg.setBody(textBody);
        } else if(this.msgType == 5) {
            ECLocationMessageBody body = MessageParser
                    .parseLocation(this.msgContent);
            msg.setBody(body);
        } else if(this.msgType == 10) {
            ECCallMessageBody body = new ECCallMessageBody(this.msgContent);
            // Without media support the call body keeps its own default call type.
            if(ClientFeatures.isMediaSupported()) {
                body.setCallType(parseCallType(this.msgDomain));
            }
            msg.setBody(body);
        } else if(MessageParser.isMediaType(msg.getType())) {
            String msgUrl = StringUtils.trimOrEmpty(msgFileUrl);
            if(!StringUtils.isEmpty(msgUrl) 
                    && !msgUrl.startsWith("http")) {
                msgUrl = ClientConstants.getServerUrl() + msgUrl;
            }
            
            ECFileMessageBody fileBody = new ECFileMessageBody();
            // The flag is set on the generic body; for types 4, 2 and 3 a new body object takes
            // its place below.
            fileBody.setIsCompress(this.msgType != 7);
            if(this.msgType == 4) {
                fileBody = new ECImageMessageBody();
                // 以 "_thum" 结尾的地址是缩略图，去掉后缀得到原图地址
                if(!StringUtils.isEmpty(msgUrl) && msgUrl.endsWith("_thum")) {
                    ((ECImageMessageBody)fileBody).setThumbnailFileUrl(msgUrl);
                    msgUrl = msgUrl.substring(0, msgUrl.length() - 5);
                }
            } else if(this.msgType == 2) {
                fileBody = new ECVoiceMessageBody(msgUrl);
            } else if(this.msgType == 3) {
                fileBody = new ECVideoMessageBody();
                // As for images, "v.mp4_thum" becomes the thumbnail while the remote URL becomes
                // "v.mp4"; a plain "v.mp4" instead gets the assumed thumbnail "v.mp4_thum".
                if(!StringUtils.isEmpty(msgUrl) && msgUrl.endsWith("_thum")) {
                    ((ECVideoMessageBody)fileBody).setThumbnailUrl(msgUrl);
                    msgUrl = msgUrl.substring(0, msgUrl.length() - 5);
                } else {
                    ((ECVideoMessageBody)fileBody).setThumbnailUrl(msgUrl + "_thum");
                }
            }
            fileBody.setRemoteUrl(msgUrl);
            fileBody.setLength(msgFileSize);
            fileBody.setFileName(this.msgFileName);
            fileBody.setDownloaded(false);
            String fileExt = StringUtils.getFileExtension(msgFileName);
            // If the extension ends in "_thum" every occurrence of that suffix is removed, so
            // "jpg_thum" becomes "jpg".
            if(!StringUtils.isEmpty(fileExt) && fileExt.endsWith("_thum")) {
                fileBody.setFileExt(fileExt.replace("_thum", ""));
            } else {
                fileBody.setFileExt(fileExt);
            }
            msg.setBody(fileBody);
        }
        msg.setForm(msgSender);
        msg.setNickName(msgSenderNick);
        msg.setTo(msgReceiver);
        // The time falls back to now when the date is zero or negative.
        msg.setMsgTime(msgDateCreated > 0 ? msgDateCreated : StringUtils.currentTimeMillis());
        msg.setMsgStatus(MessageStatus.SUCCESS);
        msg.setDirection(Direction.RECEIVE);
        msg.setMsgId(msgId);
        // A receiver starting with G in either case marks a group and the session is the group id;
        // otherwise it is the sender, so a one-to-one chat is keyed by the other party.
        boolean isGroup = msgReceiver != null ? 
                msgReceiver.toUpperCase().startsWith("G") : false;
        msg.setSessionId(isGroup ? msgReceiver : msgSender);
        msg.setVersion(this.version);
        // The decoded extension data is exposed as user data.
        msg.setUserData(msgDomain);
        return msg;
    }

}
