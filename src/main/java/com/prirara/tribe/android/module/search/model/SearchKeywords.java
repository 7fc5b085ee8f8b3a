/*
 * Parcelable holder for a single keywords string, which Gson reads and writes under the
 * "mKeywords" name.
 */
package com.prirara.tribe.android.module.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchKeywords implements Parcelable{
    @SerializedName("mKeywords")
    public String keywords;

    public SearchKeywords() {}

    protected SearchKeywords(Parcel in) {
        this.keywords = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back exactly this one string, so both sides must keep the
        // same order if fields are added; a null keywords comes back as null.
        dest.writeString(this.keywords);
    }

    public static final Parcelable.Creator<SearchKeywords> CREATOR = new Parcelable.Creator<SearchKeywords>() {
        public SearchKeywords createFromParcel(Parcel source) {
            return new SearchKeywords(source);
        }

        public SearchKeywords[] newArray(int size) {
            return new SearchKeywords[size];
        }
    };
}
