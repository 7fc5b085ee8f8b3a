/*
 * Carries a file path, URL and author name for sharing, built from a ShareItem. Gson maps it to
 * the keys given, and Android components pass it as a Parcelable.
 */
package com.prirara.tribe.android.util.share2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareData implements Parcelable {

    @SerializedName("filePath") public String filePath;
    @SerializedName("url") public String url;
    @SerializedName("authorName") public String authorName;

    public ShareData() {
    }

    public ShareData(String filePath, String url, String authorName) {
        this.filePath = filePath;
        this.url = url;
        this.authorName = authorName;
    }

    public static ShareData fromShareItem(ShareItem item) {
        // Copies the three getters as they stand; a null item throws NullPointerException.
        return new ShareData(item.getFilePath(), item.getUrl(), item.getAuthorName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order filePath, url, authorName must match the read order in the Parcel
        // constructor, or the fields come back swapped.
        dest.writeString(this.filePath);
        dest.writeString(this.url);
        dest.writeString(this.authorName);
    }

    protected ShareData(Parcel in) {
        this.filePath = in.readString();
        this.url = in.readString();
        this.authorName = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel for Android's Parcelable mechanism.
     */
    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        public ShareData createFromParcel(Parcel source) {
            return new ShareData(source);
        }

        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
