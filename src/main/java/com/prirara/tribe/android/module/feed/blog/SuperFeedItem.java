/*
 * Groups all blogs of a page flagged Super into one list row and makes that list parcelable.
 * writeTypedList and createTypedArrayList are a matching pair, so each element is rebuilt with
 * Blog.CREATOR.
 */
package com.prirara.tribe.android.module.feed.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.Blog;

import java.util.List;

/**
 * 超级feed
 */
public class SuperFeedItem implements Parcelable {

    /**
     * Gson key mSuperBlogs; the constructor keeps the caller's list reference instead of copying
     * it.
     */
    @SerializedName("mSuperBlogs")
    public List<Blog> superBlogs;

    public SuperFeedItem() {
    }

    public SuperFeedItem(List<Blog> superBlogs) {
        this.superBlogs = superBlogs;
    }

    protected SuperFeedItem(Parcel in) {
        // A null list written by writeTypedList is read back as null, not as an empty list.
        this.superBlogs = in.createTypedArrayList(Blog.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.superBlogs);
    }

    public static final Creator<SuperFeedItem> CREATOR = new Creator<SuperFeedItem>() {
        @Override
        public SuperFeedItem createFromParcel(Parcel source) {
            return new SuperFeedItem(source);
        }

        @Override
        public SuperFeedItem[] newArray(int size) {
            return new SuperFeedItem[size];
        }
    };
}
