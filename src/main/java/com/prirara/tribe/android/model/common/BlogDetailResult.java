/*
 * Holds one piece of blog detail: a content string, a start and end index, a community, and an
 * action with its value. Gson fills the public fields by their serialized names. The Parcelable
 * methods move the same six fields through a Parcel so an instance can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * String, int, int, String, String, String.
 */
package com.prirara.tribe.android.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlogDetailResult implements Parcelable {

    /**
     * Assigns all six fields as given; nothing checks startIndex against endIndex or either index
     * against the length of content.
     */
    public BlogDetailResult(String content, int startIndex, int endIndex, String community, String action, String actionValue) {
        this.content = content;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.community = community;
        this.action = action;
        this.actionValue = actionValue;
    }

    /**
     * Leaves the strings null and both indexes at zero until Gson or a caller fills them.
     */
    public BlogDetailResult() {

    }


    @SerializedName("content")
    public String content;
    @SerializedName("startIndex")
    public int startIndex;
    @SerializedName("endIndex")
    public int endIndex;
    @SerializedName("community")
    public String community;
    @SerializedName("action")
    public String action;
    @SerializedName("actionValue")
    public String actionValue;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. If a field is
        // added at different positions in the two, every later value is read into the wrong field.
        dest.writeString(this.content);
        dest.writeInt(this.startIndex);
        dest.writeInt(this.endIndex);
        dest.writeString(this.community);
        dest.writeString(this.action);
        dest.writeString(this.actionValue);
    }

    protected BlogDetailResult(Parcel in) {
        this.content = in.readString();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
        this.community = in.readString();
        this.action = in.readString();
        this.actionValue = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<BlogDetailResult> CREATOR = new Parcelable.Creator<BlogDetailResult>() {
        @Override
        public BlogDetailResult createFromParcel(Parcel source) {
            return new BlogDetailResult(source);
        }

        @Override
        public BlogDetailResult[] newArray(int size) {
            return new BlogDetailResult[size];
        }
    };
}
