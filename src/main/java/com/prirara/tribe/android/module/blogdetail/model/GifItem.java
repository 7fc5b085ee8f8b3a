/*
 * Adds no fields to ContentItem; parcelling passes straight through to the base class. Its own
 * CREATOR makes restored objects GifItem instances.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;

public class GifItem extends ContentItem {

  public GifItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected GifItem(Parcel in) {
    super(in);
  }

  public static final Creator<GifItem> CREATOR = new Creator<GifItem>() {

    @Override
    public GifItem createFromParcel(Parcel source) {
      return new GifItem(source);
    }

    @Override
    public GifItem[] newArray(int size) {
      return new GifItem[size];
    }
  };
}
