/*
 * Holds a single link title string, mapped from the JSON key "linkTitle", and parcels it as one
 * string.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LinkHeaderItem implements Parcelable {

  @SerializedName("linkTitle") public String linkTitle;

  public LinkHeaderItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.linkTitle);
  }

  protected LinkHeaderItem(Parcel in) {
    // The only value read, mirroring the single writeString in writeToParcel.
    this.linkTitle = in.readString();
  }

  public static final Parcelable.Creator<LinkHeaderItem> CREATOR =
      new Parcelable.Creator<LinkHeaderItem>() {

        @Override
        public LinkHeaderItem createFromParcel(Parcel source) {
          return new LinkHeaderItem(source);
        }

        @Override
        public LinkHeaderItem[] newArray(int size) {
          return new LinkHeaderItem[size];
        }
      };
}
