/*
 * Holds a member's per-conversation flags, pinned and muted, plus a member type. Gson maps them
 * from the isTop, muted and memberType keys, and the class is Parcelable. The parcel order is top,
 * then muted, then memberType, on both the write and read side.
 */
package com.prirara.tribe.android.module.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberSettings implements Parcelable {
    // 是否置顶
    @SerializedName(value = "isTop")
    public boolean top;
    // 是否免打扰
    @SerializedName(value = "muted")
    public boolean muted;
    // 成员类型
    @SerializedName(value = "memberType")
    public String memberType;

    public MemberSettings() {
    }

    protected MemberSettings(Parcel in) {
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        top = in.readByte() != 0;
        muted = in.readByte() != 0;
        memberType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (top ? 1 : 0));
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeString(memberType);
    }

    public static final Creator<MemberSettings> CREATOR = new Creator<MemberSettings>() {
        @Override
        public MemberSettings createFromParcel(Parcel in) {
            return new MemberSettings(in);
        }

        @Override
        public MemberSettings[] newArray(int size) {
            return new MemberSettings[size];
        }
    };
}
