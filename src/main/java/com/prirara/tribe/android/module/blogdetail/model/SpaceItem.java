/*
 * A Parcelable item with no fields, so writing it stores nothing and reading it back consumes
 * nothing.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SpaceItem implements Parcelable {

  public SpaceItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {}

  /**
   * Reads nothing, matching the empty writeToParcel, so the parcel position is left unchanged.
   */
  protected SpaceItem(Parcel in) {}

  public static final Parcelable.Creator<SpaceItem> CREATOR =
      new Parcelable.Creator<SpaceItem>() {

        @Override
        public SpaceItem createFromParcel(Parcel source) {
          return new SpaceItem(source);
        }

        @Override
        public SpaceItem[] newArray(int size) {
          return new SpaceItem[size];
        }
      };
}
