/*
 * Pairs a Blog with its position among the compact rows of one batch, plus an image index, and
 * makes the trio parcelable. writeToParcel writes the blog, the index and the image index in that
 * order, and the Parcel constructor must read them in the same order or values land in the wrong
 * fields.
 */
package com.prirara.tribe.android.module.feed.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.Blog;

/**
 * 正常内容
 */
public class NormalFeedItem implements Parcelable {

    @SerializedName("mNormalBlog")
    public Blog normalBlog;
    /**
     * Zero-based count of normal rows before this one; FeedPresenter restarts it at 0 for each
     * page it binds and for each wrap pass.
     */
    @SerializedName("mIndex")
    public int mIndex;
    /**
     * Neither public constructor sets this, so it stays 0 unless it is assigned directly or read
     * from a Parcel or JSON.
     */
    @SerializedName("mRandomImageIndex")
    public int randomImageIndex;

    public NormalFeedItem() {
    }

    public NormalFeedItem(Blog normalBlog, int index) {
        this.normalBlog = normalBlog;
        this.mIndex = index;
    }

    protected NormalFeedItem(Parcel in) {
        this.normalBlog = in.readParcelable(Blog.class.getClassLoader());
        this.mIndex = in.readInt();
        this.randomImageIndex = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.normalBlog, flags);
        dest.writeInt(this.mIndex);
        dest.writeInt(this.randomImageIndex);
    }

    public static final Creator<NormalFeedItem> CREATOR = new Creator<NormalFeedItem>() {
        @Override
        public NormalFeedItem createFromParcel(Parcel source) {
            return new NormalFeedItem(source);
        }

        @Override
        public NormalFeedItem[] newArray(int size) {
            return new NormalFeedItem[size];
        }
    };
}
