package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Link implements Parcelable {
    @SerializedName("linkTitle")
    public String linkTitle;
    @SerializedName("iconUrl")
    public String iconUrl;

    public Link() {
    }

    protected Link(Parcel in) {
        linkTitle = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkTitle);
        dest.writeString(iconUrl);
    }
}
