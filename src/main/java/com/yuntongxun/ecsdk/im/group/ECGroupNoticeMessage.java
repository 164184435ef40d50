/*
 * Base group notice shared by every group event message: it holds the group id and name, sender,
 * creation time, event type, push id and discussion-group flag, and flattens them into a Parcel.
 * Subclasses pass their event type to the protected constructor. They call super.writeToParcel
 * before appending their own fields and call the Parcel constructor first when reading, so every
 * Parcel starts with these seven base values in one fixed order. Its own CREATOR rebuilds a plain
 * ECGroupNoticeMessage and reads only the base values.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群通知消息
 */
@SuppressWarnings("unused")
public class ECGroupNoticeMessage implements Parcelable {

    /**
     * Leaves type null, and writeToParcel then sends PROPOSE in its place.
     */
    protected ECGroupNoticeMessage() {
    }

    protected ECGroupNoticeMessage(ECGroupMessageType type) {
        this.type = type;
    }

    /**
     * Reads in exactly the order writeToParcel writes: groupId, groupName, sender, dateCreated,
     * type name, discuss byte, msgId. Subclass fields follow msgId, so any change here shifts
     * every subclass read as well.
     */
    protected ECGroupNoticeMessage(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
        sender = in.readString();
        dateCreated = in.readLong();
        // Enum.valueOf throws IllegalArgumentException for a name that is not a constant of
        // ECGroupMessageType, so renaming a constant stops Parcels written with the earlier name
        // from being read.
        type = ECGroupMessageType.valueOf(in.readString());
        discuss = in.readByte() != 0;
        msgId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(sender);
        dest.writeLong(dateCreated);
        // A null type is written as PROPOSE, so a notice built with the no-argument constructor
        // comes back from a Parcel with type PROPOSE rather than null.
        if (type != null) {
            dest.writeString(type.name());
        } else {
            dest.writeString(ECGroupMessageType.PROPOSE.name());
        }
        dest.writeByte((byte) (discuss ? 1 : 0));
        dest.writeString(msgId);
    }

    public static final Creator<ECGroupNoticeMessage> CREATOR = new Creator<ECGroupNoticeMessage>() {
        @Override
        public ECGroupNoticeMessage createFromParcel(Parcel in) {
            return new ECGroupNoticeMessage(in);
        }

        @Override
        public ECGroupNoticeMessage[] newArray(int size) {
            return new ECGroupNoticeMessage[size];
        }
    };

    /******
     * 内部枚举：
     * 群组消息事件类型
     *******/
    public enum ECGroupMessageType {
        NONE, PROPOSE, INVITE, REMOVE_MEMBER, QUIT, DISMISS,
        JOIN, REPLY_INVITE, REPLY_JOIN, MODIFY_GROUP, CHANGE_ADMIN,
        ANONYMITY
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * @return 返回群通知消息推送标识
     */
    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public ECGroupMessageType getType() {
        return type;
    }

    /**
     * @return 返回本条消息是否属于讨论组
     */
    public boolean isDiscuss() {
        return discuss;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsDiscuss(boolean discuss) {
        this.discuss = discuss;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * 群组ID
     */
    private String groupId;
    /**
     * 群组名称
     */
    private String groupName;
    /**
     * 消息发送者
     */
    private String sender;
    /**
     * 消息创建时间
     **/
    private long dateCreated;
    /**
     * 群组消息事件类型
     ***/
    private ECGroupMessageType type;

    /**
     * 消息推送标识
     */
    private String msgId;

    /**
     * 是否为讨论组
     */
    private boolean discuss;

}
