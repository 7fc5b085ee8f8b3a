/*
 * Carries one background string, mapped from the JSON key "background", and parcels it as a single
 * string.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FooterItem implements Parcelable {

  @SerializedName("background") public String background;

  public FooterItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.background);
  }

  protected FooterItem(Parcel in) {
    // The only value read, matching the single writeString call in writeToParcel.
    this.background = in.readString();
  }

  public static final Parcelable.Creator<FooterItem> CREATOR =
      new Parcelable.Creator<FooterItem>() {

        @Override
        public FooterItem createFromParcel(Parcel source) {
          return new FooterItem(source);
        }

        @Override
        public FooterItem[] newArray(int size) {
          return new FooterItem[size];
        }
      };
}
