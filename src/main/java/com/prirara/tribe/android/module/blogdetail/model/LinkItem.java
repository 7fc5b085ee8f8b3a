/*
 * Adds no fields to ContentItem and delegates parcelling to the base class. Its own CREATOR is
 * what makes a restored object a LinkItem rather than a plain ContentItem.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkItem extends ContentItem {

  public LinkItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected LinkItem(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<LinkItem> CREATOR = new Parcelable.Creator<LinkItem>() {

    @Override
    public LinkItem createFromParcel(Parcel source) {
      return new LinkItem(source);
    }

    @Override
    public LinkItem[] newArray(int size) {
      return new LinkItem[size];
    }
  };
}
