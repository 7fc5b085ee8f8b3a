package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Unread implements Parcelable {

    @SerializedName("conversationId")
    public String conversationId;

    @SerializedName("count")
    public int count;

    public Unread() {
    }

    protected Unread(Parcel in) {
        conversationId = in.readString();
        count = in.readInt();
    }

    public static final Parcelable.Creator<Unread> CREATOR =
            new Parcelable.Creator<Unread>() {
                public Unread createFromParcel(Parcel in) {
                    return new Unread(in);
                }

                public Unread[] newArray(int size) {
                    return new Unread[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId);
        dest.writeInt(count);
    }
}
