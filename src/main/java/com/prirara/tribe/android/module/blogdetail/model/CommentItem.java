/*
 * Bundles a Comment, its Member and a background flag, and orders instances by delegating to the
 * wrapped Comment's compareByCreatedAt. The raw Comparable contract means compareTo accepts any
 * Object but casts it to CommentItem. Parcelling writes item, user, then the flag, and the parcel
 * constructor reads in that order.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.blog.Member;

public class CommentItem implements Parcelable, Comparable {

  public Comment item;
  public Member user;
  public boolean noBackground;

  @Override
  public int compareTo(@NonNull Object another) {
    return compareByItem((CommentItem) another);
  }

  public int compareByItem(@NonNull CommentItem another) {
    // Requires this item to be non-null, since the call is made on it.
    return item.compareByCreatedAt(another.item);
  }

  public CommentItem(Comment item, Member user, boolean noBackground) {
    this.item = item;
    this.user = user;
    this.noBackground = noBackground;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.item, flags);
    dest.writeParcelable(this.user, flags);
    // The flag is stored as a byte so it can be read back with readByte in the parcel constructor.
    dest.writeByte(this.noBackground ? (byte) 1 : (byte) 0);
  }

  protected CommentItem(Parcel in) {
    this.item = in.readParcelable(Comment.class.getClassLoader());
    this.user = in.readParcelable(Member.class.getClassLoader());
    this.noBackground = in.readByte() != 0;
  }

  public static final Parcelable.Creator<CommentItem> CREATOR = new Parcelable.Creator<CommentItem>() {

    @Override
    public CommentItem createFromParcel(Parcel source) {
      return new CommentItem(source);
    }

    @Override
    public CommentItem[] newArray(int size) {
      return new CommentItem[size];
    }
  };
}
