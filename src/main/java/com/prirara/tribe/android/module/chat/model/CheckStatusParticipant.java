/*
 * Pairs a check-status string with a ChatMember, filled by Gson from the checkStatus and
 * participant keys, and makes the pair Parcelable. Fields are written and read in the same order,
 * the status first and then the participant, and the two sides must stay matched when fields
 * change.
 */
package com.prirara.tribe.android.module.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.ChatMember;

public class CheckStatusParticipant implements Parcelable {
    @SerializedName(value = "checkStatus")
    public String checkStatus;
    @SerializedName(value = "participant")
    public ChatMember participant;

    public CheckStatusParticipant() {
    }

    protected CheckStatusParticipant(Parcel in) {
        checkStatus = in.readString();
        // Reads the participant with ChatMember's class loader, which resolves the class name that
        // writeParcelable stored.
        participant = in.readParcelable(ChatMember.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkStatus);
        dest.writeParcelable(participant, flags);
    }

    public static final Creator<CheckStatusParticipant> CREATOR = new Creator<CheckStatusParticipant>() {
        @Override
        public CheckStatusParticipant createFromParcel(Parcel in) {
            return new CheckStatusParticipant(in);
        }

        @Override
        public CheckStatusParticipant[] newArray(int size) {
            return new CheckStatusParticipant[size];
        }
    };
}
