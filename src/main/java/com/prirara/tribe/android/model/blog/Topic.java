/*
 * A discussion topic within a community, with its name, icon URL, description, minimum level and
 * locked flag. Gson fills it, and it is passed between components as a Parcelable. The parcel
 * constructor reads fields in the same order writeToParcel writes them, dates included, with -1
 * standing for a null date.
 */
package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Detail：话题 Bean
 */
public class Topic implements Parcelable {
    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
    @SerializedName("id")
    public String id;
    @SerializedName("communityId")
    public String communityId;
    @SerializedName("topicName")
    public String topicName;
    @SerializedName("topicIconUrl")
    public String topicIconUrl;
    @SerializedName("description")
    public String description;
    @SerializedName("minLevel")
    public int minLevel;
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("updatedAt")
    public Date updatedAt;
    @SerializedName("locked")
    public boolean locked;
    /**
     * This field has no SerializedName, so Gson by default maps it by its field name. Neither
     * pinned nor selected is written to the parcel, so a Topic rebuilt from a parcel has both
     * false.
     */
    public boolean pinned;
    /** Whether the topic picker shows this topic as chosen; not sent to or read from the server. */
    public transient boolean selected;

    public Topic() {
    }

    protected Topic(Parcel in) {
        this.id = in.readString();
        this.communityId = in.readString();
        this.topicName = in.readString();
        this.topicIconUrl = in.readString();
        this.description = in.readString();
        this.minLevel = in.readInt();
        // locked travels as one byte, and any non-zero byte reads back as true.
        this.locked = in.readByte() != 0;
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.communityId);
        dest.writeString(this.topicName);
        dest.writeString(this.topicIconUrl);
        dest.writeString(this.description);
        dest.writeInt(this.minLevel);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        // A null date is written as -1, which the parcel constructor turns back into null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
    }
}
