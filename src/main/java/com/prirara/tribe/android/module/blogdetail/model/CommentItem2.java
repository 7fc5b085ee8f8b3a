/*
 * Models a comment row with its author, display text, flags, a reply count and its ReplyPosition,
 * ordered by the wrapped Comment's compareByCreatedAt. Two instances are equal when their wrapped
 * Comments are equal, whatever the other fields hold. Parcelling writes eight values in a fixed
 * order, and the parcel constructor reads them back in that order. The position is carried as its
 * enum ordinal.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.blog.Member;

public class CommentItem2 implements Parcelable, Comparable {

  public Comment item;
  public Member user;
  public String text;
  public boolean noBackground;
  public boolean pinned;
  public boolean highlighted;
  /**
   * Defaults to MID in the constructors, and is null only when restored from a parcel that
   * recorded -1.
   */
  public ReplyPosition position;
  /**
   * Starts at 0 in both constructors and is changed only by direct assignment.
   */
  public int replyCount;

  @Override
  public int compareTo(@NonNull Object another) {
    // A non-CommentItem2 argument fails the cast with ClassCastException.
    return compareByItem((CommentItem2) another);
  }

  public CommentItem2(Comment item, Member user, String text, boolean noBackground, boolean pinned,
      boolean highlighted) {
    this.item = item;
    this.user = user;
    this.text = text;
    this.noBackground = noBackground;
    this.pinned = pinned;
    this.highlighted = highlighted;
    // New items start with no replies counted and MID as their position, whatever the caller
    // passes.
    this.replyCount = 0;
    this.position = ReplyPosition.MID;
  }

  public CommentItem2(Comment item, Member user, String text, boolean noBackground,
      boolean pinned) {
    // Delegates with highlighted set to false.
    this(item, user, text, noBackground, pinned, false);
  }

  public int compareByItem(@NonNull CommentItem2 another) {
    return item.compareByCreatedAt(another.item);
  }

  @Override
  public boolean equals(Object another) {
    // Only item takes part, so two rows wrapping equal Comments compare equal even if text, user,
    // flags or position differ; item must be non-null on the receiver.
    return another instanceof CommentItem2 && item.equals(((CommentItem2) another).item);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.item, flags);
    dest.writeParcelable(this.user, flags);
    dest.writeString(this.text);
    dest.writeByte(this.noBackground ? (byte) 1 : (byte) 0);
    dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
    // Same one-byte encoding as the two flags above; the cast form yields the same 1 or 0.
    dest.writeByte((byte) (highlighted ? 1 : 0));
    dest.writeInt(this.replyCount);
    // -1 stands for a null position
    dest.writeInt(this.position == null ? -1 : this.position.ordinal());
  }

  protected CommentItem2(Parcel in) {
    this.item = in.readParcelable(Comment.class.getClassLoader());
    this.user = in.readParcelable(Member.class.getClassLoader());
    this.text = in.readString();
    this.noBackground = in.readByte() != 0;
    this.pinned = in.readByte() != 0;
    this.highlighted = in.readByte() != 0;
    this.replyCount = in.readInt();
    int tmpPosition = in.readInt();
    // The ordinal is used as an index into values(), so reordering ReplyPosition constants changes
    // what a parcelled value restores to; for example END has ordinal 2, is written as 2, and
    // values()[2] gives END back only while END stays third.
    this.position = tmpPosition == -1 ? null : ReplyPosition.values()[tmpPosition];
  }

  public static final Parcelable.Creator<CommentItem2> CREATOR =
      new Parcelable.Creator<CommentItem2>() {

        @Override
        public CommentItem2 createFromParcel(Parcel source) {
          return new CommentItem2(source);
        }

        @Override
        public CommentItem2[] newArray(int size) {
          return new CommentItem2[size];
        }
      };
}
