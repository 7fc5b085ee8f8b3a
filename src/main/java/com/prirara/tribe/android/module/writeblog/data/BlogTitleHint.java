/*
 * Holds a title and a hint string, filled from JSON by Gson through the serialized names and
 * passed between Android components as a Parcelable.
 */
package com.prirara.tribe.android.module.writeblog.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Write blog title and hint.
 */
public class BlogTitleHint implements Parcelable {

    @SerializedName("title")
    public String title;

    @SerializedName("hint")
    public String hint;

    public static final Creator<BlogTitleHint> CREATOR = new Creator<BlogTitleHint>() {

        @Override
        public BlogTitleHint createFromParcel(Parcel source) {
            return new BlogTitleHint(source);
        }

        @Override
        public BlogTitleHint[] newArray(int size) {
            return new BlogTitleHint[size];
        }

    };

    public BlogTitleHint() {
    }

    /**
     * Reads title and then hint, the same order writeToParcel writes them; changing the order on
     * one side only would swap the two fields.
     */
    protected BlogTitleHint(Parcel in) {
        title = in.readString();
        hint = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(title);
        dest.writeString(hint);
    }

    public String getTitle() {
        // Returns an empty string instead of null, so callers can use the title without a null
        // check.
        return title == null ? "" : title;
    }

}
