/*
 * Pairs a keyword string with a background flag, both mapped to JSON keys of the same name, and
 * parcels them in a fixed order. The keyword is written first, then the flag as one byte.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentHeader implements Parcelable {

  @SerializedName("keyword") public String keyword;
  @SerializedName("noBackground") public boolean noBackground;

  public CommentHeader(String keyword, boolean noBackground) {
    this.keyword = keyword;
    this.noBackground = noBackground;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeString accepts null, and readString in the parcel constructor then restores null.
    dest.writeString(this.keyword);
    dest.writeByte(this.noBackground ? (byte) 1 : (byte) 0);
  }

  protected CommentHeader(Parcel in) {
    this.keyword = in.readString();
    // Any nonzero byte reads back as true, matching the 1 written for true.
    this.noBackground = in.readByte() != 0;
  }

  public static final Parcelable.Creator<CommentHeader> CREATOR =
      new Parcelable.Creator<CommentHeader>() {

        @Override
        public CommentHeader createFromParcel(Parcel source) {
          return new CommentHeader(source);
        }

        @Override
        public CommentHeader[] newArray(int size) {
          return new CommentHeader[size];
        }
      };
}
