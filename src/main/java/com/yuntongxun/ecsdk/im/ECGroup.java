/*
 * Holds one group's identity, place, declaration, counters and settings, checks the user-editable
 * texts against fixed length limits, and moves the whole group through an Android Parcel.
 * writeToParcel and the Parcel constructor walk the same sixteen fields in the same order: eight
 * strings, two ints, four flag bytes, then the two enums as ordinals. The validity checks read
 * only the current field values and change nothing.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group: its id, name, owner, place, declaration and settings. Permission and scope travel to
 * native code by ordinal.
 */
public class ECGroup implements Parcelable {

    /**
     * Limits in String.length units, which are UTF-16 chars and not bytes. Only fits() uses them.
     */
    private static final int MAX_NAME = 50;
    private static final int MAX_DECLARE = 200;
    private static final int MAX_PLACE = 50;

    /** How members join. */
    public enum Permission {
        NONE, AUTO_JOIN, NEED_AUTH, PRIVATE
    }

    /** Size class of the group. */
    public enum Scope {
        NONE, TEMP, NORMAL, NORMAL_SENIOR, SENIOR, SUPER
    }

    private String groupId;
    private String name;
    private String owner;
    private String province;
    private String city;
    private String declare;
    private String groupDomain;
    private String dateCreated;
    private int groupType;
    private int count;
    private boolean isDiscuss;
    private boolean isNotice;
    private boolean anonymity;
    private boolean dismiss;
    /**
     * Both enums start at NONE, and writeToParcel also writes a null enum as NONE, so a parceled
     * group always carries a valid ordinal.
     */
    private Permission permission = Permission.NONE;
    private Scope scope = Scope.NONE;

    public ECGroup() {
    }

    protected ECGroup(Parcel in) {
        groupId = in.readString();
        name = in.readString();
        owner = in.readString();
        province = in.readString();
        city = in.readString();
        declare = in.readString();
        groupDomain = in.readString();
        dateCreated = in.readString();
        groupType = in.readInt();
        count = in.readInt();
        isDiscuss = in.readByte() != 0;
        isNotice = in.readByte() != 0;
        anonymity = in.readByte() != 0;
        dismiss = in.readByte() != 0;
        // Enums come back by indexing values() with the stored ordinal. Reordering or inserting
        // constants changes which constant an old ordinal maps to, both here and in native code
        // that reads ordinals.
        permission = Permission.values()[in.readInt()];
        scope = Scope.values()[in.readInt()];
    }

    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setOwner(String owner) { this.owner = owner; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDeclare() { return declare; }
    public void setDeclare(String declare) { this.declare = declare; }
    public String getGroupDomain() { return groupDomain; }
    public void setGroupDomain(String groupDomain) { this.groupDomain = groupDomain; }
    public void setDateCreated(String dateCreated) { this.dateCreated = dateCreated; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public void setCount(int count) { this.count = count; }
    public boolean isDiscuss() { return isDiscuss; }
    public void setIsDiscuss(boolean isDiscuss) { this.isDiscuss = isDiscuss; }
    public void setIsNotice(boolean isNotice) { this.isNotice = isNotice; }
    public void setAnonymity(boolean anonymity) { this.anonymity = anonymity; }
    public boolean isDismiss() { return dismiss; }
    public Permission getPermission() { return permission; }
    public void setPermission(Permission permission) { this.permission = permission; }
    public Scope getScope() { return scope; }
    public void setScope(Scope scope) { this.scope = scope; }

    /**
     * A null text passes, so an absent field counts as valid. Otherwise the length must be at most
     * max: with max 50, a 50-char text passes and a 51-char text fails.
     */
    private static boolean fits(String s, int max) {
        return s == null || s.length() <= max;
    }

    /** A name is required; name and declaration must fit their limits. */
    public boolean isGroupNameDescValid() {
        // The emptiness test uses the trimmed name, while the length test uses the name as stored,
        // spaces included. "   " fails as empty, and 50 letters plus a trailing space fails on
        // length at 51.
        return name != null && name.trim().length() > 0 && fits(name, MAX_NAME) && fits(declare, MAX_DECLARE);
    }

    /**
     * City and province share the 50-char place limit, and a null value counts as valid.
     */
    public boolean isCityValid() {
        return fits(city, MAX_PLACE);
    }

    public boolean isProvinceValid() {
        return fits(province, MAX_PLACE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor, field for field.
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeString(owner);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(declare);
        dest.writeString(groupDomain);
        dest.writeString(dateCreated);
        dest.writeInt(groupType);
        dest.writeInt(count);
        dest.writeByte((byte) (isDiscuss ? 1 : 0));
        dest.writeByte((byte) (isNotice ? 1 : 0));
        dest.writeByte((byte) (anonymity ? 1 : 0));
        dest.writeByte((byte) (dismiss ? 1 : 0));
        // NONE's ordinal is 0 in both enums, so a null permission or scope goes out as 0.
        dest.writeInt((permission == null ? Permission.NONE : permission).ordinal());
        dest.writeInt((scope == null ? Scope.NONE : scope).ordinal());
    }

    public static final Creator<ECGroup> CREATOR = new Creator<ECGroup>() {
        @Override
        public ECGroup createFromParcel(Parcel in) {
            return new ECGroup(in);
        }

        @Override
        public ECGroup[] newArray(int size) {
            return new ECGroup[size];
        }
    };

    @Override
    public String toString() {
        // Lists the id, name, owner, type, count and both enums, and leaves out the place,
        // declaration and flags.
        return "ECGroup{groupId=" + groupId + ", name=" + name + ", owner=" + owner + ", type=" + groupType
                + ", count=" + count + ", permission=" + permission + ", scope=" + scope + "}";
    }
}
