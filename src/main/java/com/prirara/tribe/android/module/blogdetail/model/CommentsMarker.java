/*
 * Holds a background string and a count, mapped from JSON keys "background" and "count", and
 * parcels them as a string then an int. Equality ignores both fields.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentsMarker implements Parcelable {

  @SerializedName("background") public String background;
  @SerializedName("count") public int count;

  public CommentsMarker() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.background);
    dest.writeInt(this.count);
  }

  @Override
  public boolean equals(Object obj) {
    // Any CommentsMarker equals any other, so List.contains or indexOf with a marker finds the
    // first marker in the list regardless of its background or count.
    return obj != null && obj instanceof CommentsMarker;
  }

  protected CommentsMarker(Parcel in) {
    // Reads the string before the int, the same order writeToParcel uses.
    this.background = in.readString();
    this.count = in.readInt();
  }

  public static final Parcelable.Creator<CommentsMarker> CREATOR =
      new Parcelable.Creator<CommentsMarker>() {

        @Override
        public CommentsMarker createFromParcel(Parcel source) {
          return new CommentsMarker(source);
        }

        @Override
        public CommentsMarker[] newArray(int size) {
          return new CommentsMarker[size];
        }
      };
}
