/*
 * A Parcelable item with no fields, so it can be saved and restored alongside the other
 * blog-detail items.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BlogPlaceholderItem implements Parcelable {

  public BlogPlaceholderItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {}

  protected BlogPlaceholderItem(Parcel in) {}

  public static final Creator<BlogPlaceholderItem> CREATOR = new Creator<BlogPlaceholderItem>() {

    @Override
    public BlogPlaceholderItem createFromParcel(Parcel source) {
      return new BlogPlaceholderItem(source);
    }

    @Override
    public BlogPlaceholderItem[] newArray(int size) {
      return new BlogPlaceholderItem[size];
    }
  };
}
