/*
 * Holds a Comment with an index and a background flag, and writes and reads them through a Parcel.
 * The constructor that reads the parcel must consume fields in exactly the order writeToParcel
 * produces them.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirara.tribe.android.model.blog.Comment;

public class CollapsedReplies implements Parcelable {

  public Comment item;
  public int index;
  public boolean noBackground;

  public CollapsedReplies() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is item, index, then noBackground; the parcel constructor reads in that same
    // sequence.
    dest.writeParcelable(this.item, flags);
    dest.writeInt(this.index);
    // The boolean goes in as one byte, and on read any nonzero byte becomes true.
    dest.writeByte(this.noBackground ? (byte) 1 : (byte) 0);
  }

  protected CollapsedReplies(Parcel in) {
    this.item = in.readParcelable(Comment.class.getClassLoader());
    this.index = in.readInt();
    this.noBackground = in.readByte() != 0;
  }

  public static final Parcelable.Creator<CollapsedReplies> CREATOR =
      new Parcelable.Creator<CollapsedReplies>() {

        @Override
        public CollapsedReplies createFromParcel(Parcel source) {
          return new CollapsedReplies(source);
        }

        @Override
        public CollapsedReplies[] newArray(int size) {
          return new CollapsedReplies[size];
        }
      };
}
