package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostLike implements Parcelable {
    @SerializedName("performedBy")
    public Member performedBy;

    public PostLike(Member performedBy) {
        this.performedBy = performedBy;
    }

    public PostLike() {
    }

    protected PostLike(Parcel in) {
        performedBy = in.readParcelable(Member.class.getClassLoader());
    }

    public static final Creator<PostLike> CREATOR = new Creator<PostLike>() {
        @Override
        public PostLike createFromParcel(Parcel in) {
            return new PostLike(in);
        }

        @Override
        public PostLike[] newArray(int size) {
            return new PostLike[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(performedBy, flags);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PostLike)) {
            return false;
        }
        return performedBy != null && performedBy.equals(((PostLike) object).performedBy);
    }
}
