/*
 * Carries a list of ChatMember participants with a member type, mapped by Gson from the
 * participants and memberType keys. It is made Parcelable by writing the typed list first and the
 * string second.
 */
package com.prirara.tribe.android.module.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.ChatMember;

import java.util.List;

public class ParticipantList implements Parcelable {
    @SerializedName(value = "participants")
    public List<ChatMember> participants;
    @SerializedName(value = "memberType")
    public String memberType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores a null list as a length of -1, which createTypedArrayList reads
        // back as null, so a missing list survives the round trip.
        dest.writeTypedList(this.participants);
        dest.writeString(this.memberType);
    }

    public ParticipantList() {
    }

    protected ParticipantList(Parcel in) {
        this.participants = in.createTypedArrayList(ChatMember.CREATOR);
        this.memberType = in.readString();
    }

    public static final Creator<ParticipantList> CREATOR = new Creator<ParticipantList>() {
        @Override
        public ParticipantList createFromParcel(Parcel source) {
            return new ParticipantList(source);
        }

        @Override
        public ParticipantList[] newArray(int size) {
            return new ParticipantList[size];
        }
    };
}
