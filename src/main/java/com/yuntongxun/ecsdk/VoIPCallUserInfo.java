/*
 * Parcelable pair of the phone number and nickname that go with a VoIP call. writeToParcel and the
 * constructor that takes a Parcel both handle phoneNumber first and then nickName. Nulls are
 * passed to Parcel.writeString unchanged, which keeps null distinct from "" on the other side.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class VoIPCallUserInfo implements Parcelable {

        private String phoneNumber;                      //电话号码
        private String nickName;                         //呼叫名称

        public String getNickName() {
            return nickName;
        }
        public String getPhoneNumber() {
            return phoneNumber;
        }

        public VoIPCallUserInfo() {
        }
        /**
         * Both values are stored as given, with no checks. Either may be null.
         */
        public VoIPCallUserInfo(String phoneNumber, String nickname) {
            this.phoneNumber = phoneNumber;
            this.nickName = nickname;
        }
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        /**
         * Reads phoneNumber and then nickName, matching the write order.
         */
        protected VoIPCallUserInfo(Parcel in) {
            this.phoneNumber = in.readString();
            this.nickName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Swapping these two writes without changing the constructor would swap the number and
            // the nickname when the object is read back.
            dest.writeString(phoneNumber);
            dest.writeString(nickName);
        }

        public final static Creator<VoIPCallUserInfo> CREATOR = new Creator<VoIPCallUserInfo>() {
            @Override
            public VoIPCallUserInfo createFromParcel(Parcel in) {
                return new VoIPCallUserInfo(in);
            }

            @Override
            public VoIPCallUserInfo[] newArray(int size) {
                return new VoIPCallUserInfo[size];
            }
        };
    }
