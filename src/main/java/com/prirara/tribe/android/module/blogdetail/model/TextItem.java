/*
 * Adds no fields to ContentItem and passes parcelling through to it. A separate CREATOR is kept so
 * that restoring gives back a TextItem instance.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TextItem extends ContentItem {

  public TextItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected TextItem(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<TextItem> CREATOR = new Parcelable.Creator<TextItem>() {

    @Override
    public TextItem createFromParcel(Parcel source) {
      return new TextItem(source);
    }

    @Override
    public TextItem[] newArray(int size) {
      return new TextItem[size];
    }
  };
}
