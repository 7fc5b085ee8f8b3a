/*
 * Pairs a view-type string with a ChatMember, filled by Gson from the viewType and participant
 * keys. It is Parcelable, with the same field order on write and read.
 */
package com.prirara.tribe.android.module.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.ChatMember;

public class ViewTypeParticipant implements Parcelable {
    @SerializedName(value = "viewType")
    public String viewType;
    @SerializedName(value = "participant")
    public ChatMember participant;

    public ViewTypeParticipant() {
    }

    protected ViewTypeParticipant(Parcel in) {
        viewType = in.readString();
        participant = in.readParcelable(ChatMember.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(viewType);
        // writeParcelable stores the participant's class name before its data, and a null
        // participant is written as a marker that readParcelable returns as null.
        dest.writeParcelable(participant, flags);
    }

    public static final Creator<ViewTypeParticipant> CREATOR = new Creator<ViewTypeParticipant>() {
        @Override
        public ViewTypeParticipant createFromParcel(Parcel in) {
            return new ViewTypeParticipant(in);
        }

        @Override
        public ViewTypeParticipant[] newArray(int size) {
            return new ViewTypeParticipant[size];
        }
    };
}
