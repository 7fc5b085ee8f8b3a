/*
 * Extends ContentItem with a list of image URL strings and an int pos, mapped from JSON keys
 * "imageUrls" and "pos". The base fields are parcelled first, then the list, then pos.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageItem extends ContentItem {

  @SerializedName("imageUrls") public List<String> imageUrls;
  @SerializedName("pos") public int pos;

  public ImageItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Base fields must be written before the list and pos, because the parcel constructor calls
    // super(in) first and reads in that order.
    super.writeToParcel(dest, flags);
    dest.writeStringList(this.imageUrls);
    dest.writeInt(this.pos);
  }

  protected ImageItem(Parcel in) {
    super(in);
    // createStringArrayList is the read counterpart of writeStringList and returns a new ArrayList
    // of the strings written.
    this.imageUrls = in.createStringArrayList();
    this.pos = in.readInt();
  }

  public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {

    @Override
    public ImageItem createFromParcel(Parcel source) {
      return new ImageItem(source);
    }

    @Override
    public ImageItem[] newArray(int size) {
      return new ImageItem[size];
    }
  };
}
