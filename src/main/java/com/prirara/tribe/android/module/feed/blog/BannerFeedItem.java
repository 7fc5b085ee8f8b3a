/*
 * Wraps one Blog as the banner row at the top of the main feed so the row can travel in a Parcel.
 * writeToParcel writes the single blog and the Parcel constructor reads it back; CREATOR calls
 * that constructor.
 */
package com.prirara.tribe.android.module.feed.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.Blog;

/**
 * 头部BannerBlog
 */
public class BannerFeedItem implements Parcelable {

    /**
     * Gson maps the JSON key mBannerBlog to this field, so renaming the Java field leaves the
     * serialized form unchanged.
     */
    @SerializedName("mBannerBlog")
    public Blog bannerBlog;

    public BannerFeedItem(Blog bannerBlog) {
        this.bannerBlog = bannerBlog;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bannerBlog, flags);
    }

    protected BannerFeedItem(Parcel in) {
        // Blog's class loader is passed so the nested Parcelable can be resolved when it is read
        // back.
        this.bannerBlog = in.readParcelable(Blog.class.getClassLoader());
    }

    public static final Parcelable.Creator<BannerFeedItem> CREATOR = new Parcelable.Creator<BannerFeedItem>() {
        @Override
        public BannerFeedItem createFromParcel(Parcel source) {
            return new BannerFeedItem(source);
        }

        @Override
        public BannerFeedItem[] newArray(int size) {
            return new BannerFeedItem[size];
        }
    };
}
