/*
 * Holds one chat message as a mutable bean and moves it between processes as an Android
 * Parcelable. Instances come only from createECMessage, which fixes the type, or from CREATOR,
 * which rebuilds one through readFromParcel; setters fill in everything else. writeToParcel and
 * readFromParcel share one fixed field order. writeToParcel replaces a null type, direction or
 * status with TXT, SEND or SENDING, so a round trip never returns those as null. The payload
 * travels as a nested Parcelable ECMessageBody.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/*
 * Summary: 聊天消息体信息.
 */
public class ECMessage implements Parcelable ,Cloneable{
    /**
     * Tag passed to ECLogger; it ends in the simple class name "ECMessage".
     */
    private static final String logTag = "ECSDK." + ECMessage.class.getSimpleName();
    /**
     * 消息标识
     */
    private long id;
    /**
     * 消息会话ID
     */
    private String sessionId;
    /**
     * 消息类型
     */
    private Type type;
    /**
     * 消息版本
     */
    private int version;
    /**
     * 消息方向
     */
    private Direction direction;
    /**
     * 消息实体
     */
    private ECMessageBody body;
    /**
     * 消息标识
     */
    private String msgId;
    /**
     * 消息时间
     */
    private long msgTime;
    /**
     * 发送者
     */
    private String form;
    /**
     * 接受者
     */
    private String to;
    /**
     * 用户自定义数据 用于扩展
     */
    private String userData;
    /**
     * 消息状态
     */
    private MessageStatus msgStatus;
    /**
     * 匿名发信息
     */
    private boolean anonymity;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 是否通知
     */
    private boolean notify;

    /**
     * Used only by CREATOR; fields start at their defaults and are then filled from the parcel.
     */
    private ECMessage(Parcel in){
        readFromParcel(in);
    }

    /**
     * Private, so callers go through createECMessage; all other fields keep Java defaults (id 0,
     * direction, body and status null).
     */
    private ECMessage(Type type){
        this.type = type;
        this.notify = false;
    }

    public static ECMessage createECMessage(Type type){
        return new ECMessage(type);
    }

    /**
     * 消息类型
     */
    public enum Type {
        NONE,       // 无类型
        TXT ,       // 文本类型
        VOICE,      // 音频类型
        VIDEO,      // 视频类型
        IMAGE,      // 图片
        LOCATION,   // 地理位置类型
        FILE        // 文件
    }

    /**
     * 会话消息方向
     */
    public enum Direction{
        SEND,       // 发送消息
        RECEIVE,        // 接收消息
        DRAFT       // 草稿类型
    }

    /**
     * 消息发送状态
     */
    public enum MessageStatus{
        SENDING,
        SUCCESS,
        FAILED,
        RECEIVE,
    }

    protected int getVersion() {
        return version;
    }

    /**
     * 获取消息实体
     * @return
     */
    public ECMessageBody getBody() {
        return body;
    }

    /**
     * 获取消息方向
     * @return
     */
    public Direction getDirection() {
        return direction;
    }

    /**
     * 获取发送者
     * @return
     */
    public String getForm() {
        return form;
    }

    /**
     * 消息标识
     * @return
     */
    public long getId() {
        return id;
    }

    /**
     * 消息ID
     * @return
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * 消息状态
     * @return
     */
    public MessageStatus getMsgStatus() {
        return msgStatus;
    }

    /**
     * 消息产生时间
     * @return
     */
    public long getMsgTime() {
        return msgTime;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * 会话ID
     * @return
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 接收者
     * @return
     */
    public String getTo() {
        return to;
    }

    /**
     * 消息类型
     * @return
     */
    public Type getType() {
        return type;
    }

    /**
     * 获取用户自定义数据
     * @return
     */
    public String getUserData() {
        return userData;
    }

    /**
     * 匿名消息
     * @return
     */
    public boolean isAnonymity() {
        return anonymity;
    }

    /**
     * True for FILE, IMAGE, VOICE and VIDEO; NONE, TXT, LOCATION and a null type give false.
     */
    public boolean isMultimediaBody(){
        return (type == Type.FILE || type == Type.IMAGE || type == Type.VOICE || type == Type.VIDEO);
    }

    public boolean isNotify() {
        return notify;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a Parcel carries no field
     * names; reordering or adding a field on one side only shifts every later read. It is public,
     * so it can also refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        ECLogger.d(logTag,"readFromParcel");
        id              = in.readLong();
        sessionId       = in.readString();

        // An empty name leaves type unchanged, which is null on a fresh instance; a name that is
        // not a Type constant makes valueOf throw IllegalArgumentException.
        String typeStr  = in.readString();
        if(!StringUtils.isEmpty(typeStr)){
            type = ECMessage.Type.valueOf(typeStr);
        }

        String dirStr  = in.readString();
        if(!StringUtils.isEmpty(dirStr)){
            direction = Direction.valueOf(dirStr);
        }

        // The class loader is used to find the concrete ECMessageBody subclass recorded in the
        // parcel, which needs its own CREATOR; a null body written by writeParcelable comes back
        // as null.
        body            = in.readParcelable(ECMessage.class.getClassLoader());
        msgId           = in.readString();
        msgTime         = in.readLong();

        form = in.readString();
        to = in.readString();
        userData = in.readString();
        String statusStr  = in.readString();
        if(!StringUtils.isEmpty(statusStr)){
            msgStatus = MessageStatus.valueOf(statusStr);
        }
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads as true.
        anonymity  = in.readByte() != 0;
        nickName = in.readString();
        notify = in.readByte() != 0 ;
    }


    /**
     * 是否匿名消息
     * @param anonymity
     */
    public void setAnonymity(boolean anonymity) {
        this.anonymity = anonymity;
    }

    public void setBody(ECMessageBody body) {
        this.body = body;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public void setVersion(int version) {
        this.version = version;
    }
    /**
     *
     * @param notify 是否通知
     */
    public void markNotify(boolean notify) {
        this.notify = notify;
    }

    /**
     * Lets Android rebuild messages and arrays of them; createFromParcel delegates to the private
     * Parcel constructor.
     */
    public static final Creator<ECMessage> CREATOR = new Creator<ECMessage>() {
        @Override
        public ECMessage createFromParcel(Parcel in) {
            return new ECMessage(in);
        }

        @Override
        public ECMessage[] newArray(int size) {
            return new ECMessage[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sequence readFromParcel reads: id, session, type, direction, body, msgId, time,
     * sender, receiver, user data, status, anonymity, nick name, notify. version is not written,
     * so a rebuilt message has version 0.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(StringUtils.nullToEmpty(sessionId));
        // Each enum slot always gets a name, with a default standing in for null, so the reader
        // never meets a missing slot; a null type comes back as TXT.
        if(type != null) {
            out.writeString(type.name());
        }else{
            out.writeString(Type.TXT.name());
        }
        if(direction != null){
            out.writeString(direction.name());
        }else{
            out.writeString(Direction.SEND.name());
        }
        out.writeParcelable(body,flags);
        out.writeString(StringUtils.nullToEmpty(msgId));
        out.writeLong(msgTime);
        out.writeString(StringUtils.nullToEmpty(form));
        out.writeString(StringUtils.nullToEmpty(to));
        out.writeString(StringUtils.nullToEmpty(userData));
        if(msgStatus != null) {
            out.writeString(msgStatus.name());
        }else{
            out.writeString( MessageStatus.SENDING.name());
        }
        out.writeByte((byte) (anonymity ? 1 : 0));
        out.writeString(StringUtils.nullToEmpty(nickName));
        out.writeByte((byte) (notify ? 1 : 0));
    }

    /**
     * Object.clone makes a shallow copy, so both messages share the same ECMessageBody instance
     * and a change to it shows in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
