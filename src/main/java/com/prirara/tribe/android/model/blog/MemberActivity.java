/*
 * Records one action by a member on a post: the two ids, an activity type string, and creation and
 * update times. Gson decodes it from JSON through the @SerializedName keys, and it moves between
 * components as a Parcelable. The constructor reads the four strings and two dates in the same
 * order writeToParcel writes them.
 */
package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MemberActivity implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("memberId")
    public String memberId;

    @SerializedName("postId")
    public String postId;

    @SerializedName("activityType")
    public String activityType;

    @SerializedName("createdAt")
    public Date createdAt;

    @SerializedName("updatedAt")
    public Date updatedAt;

    public MemberActivity() {
    }

    protected MemberActivity(Parcel in) {
        id = in.readString();
        memberId = in.readString();
        postId = in.readString();
        activityType = in.readString();
        long tmpCreatedAt = in.readLong();
        // -1 stands for a null date, as writeToParcel writes it.
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(memberId);
        dest.writeString(postId);
        dest.writeString(activityType);
        // A missing date goes out as -1 so that the reader can restore null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
    }

    public static final Parcelable.Creator<MemberActivity> CREATOR = new Parcelable.Creator<MemberActivity>() {
        @Override
        public MemberActivity createFromParcel(Parcel source) {
            return new MemberActivity(source);
        }

        @Override
        public MemberActivity[] newArray(int size) {
            return new MemberActivity[size];
        }
    };
}
