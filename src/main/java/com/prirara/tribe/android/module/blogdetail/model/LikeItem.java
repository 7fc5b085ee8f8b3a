/*
 * Holds a list of PostLike entries, a background string and a separate likes count, mapped from
 * JSON keys "likes", "background" and "likesCount". Parcelling writes the list, the string, then
 * the int, and the parcel constructor reads them back in that order. The count is stored on its
 * own and is not derived from the list size.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.PostLike;

import java.util.ArrayList;
import java.util.List;

public class LikeItem implements Parcelable {

  @SerializedName("likes") public List<PostLike> likes;
  @SerializedName("background") public String background;
  @SerializedName("likesCount") public int likesCount;

  public LikeItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeList writes each element with its type, so readList needs a class loader that can find
    // PostLike.
    dest.writeList(this.likes);
    dest.writeString(this.background);
    dest.writeInt(likesCount);
  }

  protected LikeItem(Parcel in) {
    // readList fills an existing list rather than returning one, so the ArrayList has to be
    // created before the read.
    this.likes = new ArrayList<PostLike>();
    in.readList(this.likes, PostLike.class.getClassLoader());
    this.background = in.readString();
    this.likesCount = in.readInt();
  }

  public static final Parcelable.Creator<LikeItem> CREATOR =
      new Parcelable.Creator<LikeItem>() {

        @Override
        public LikeItem createFromParcel(Parcel source) {
          return new LikeItem(source);
        }

        @Override
        public LikeItem[] newArray(int size) {
          return new LikeItem[size];
        }
      };
}
