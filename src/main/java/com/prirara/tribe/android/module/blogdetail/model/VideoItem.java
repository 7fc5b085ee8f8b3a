/*
 * Adds no fields to ContentItem and relies on the base class for parcelling. Its own CREATOR makes
 * restored objects VideoItem instances.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;

public class VideoItem extends ContentItem {

  public VideoItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected VideoItem(Parcel in) {
    super(in);
  }

  public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {

    @Override
    public VideoItem createFromParcel(Parcel source) {
      return new VideoItem(source);
    }

    @Override
    public VideoItem[] newArray(int size) {
      return new VideoItem[size];
    }
  };
}
