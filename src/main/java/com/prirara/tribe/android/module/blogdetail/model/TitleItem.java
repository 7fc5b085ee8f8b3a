/*
 * Header data for a post: background, author Member, title, update time, likes count and a liked
 * flag, filled by Gson from the JSON keys on each field. The JSON key for the time is "updateAt"
 * while the field is updatedAt. Parcelling writes the six values in declaration order, with the
 * Date flattened to epoch milliseconds, and the parcel constructor reads them back in that same
 * order.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.Member;

import java.util.Date;

public class TitleItem implements Parcelable {

  @SerializedName("background") public String background;
  @SerializedName("author") public Member author;
  @SerializedName("title") public String title;
  @SerializedName("updateAt") public Date updatedAt;
  @SerializedName("likesCount") public int likesCount;
  @SerializedName("liked") public boolean liked;

  public TitleItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.background);
    // The author is written as a Parcelable, so the parcel constructor reads it with Member's
    // class loader.
    dest.writeParcelable(this.author, flags);
    dest.writeString(title);
    // -1 stands for a null date
    dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
    dest.writeInt(this.likesCount);
    dest.writeByte(liked ? (byte) 1 : (byte) 0);
  }

  protected TitleItem(Parcel in) {
    this.background = in.readString();
    this.author = in.readParcelable(Member.class.getClassLoader());
    this.title = in.readString();
    final long tmpUpdatedAt = in.readLong();
    // A stored millisecond value turns back into a Date; for example a time written as 0 restores
    // as new Date(0), while the sentinel gives null.
    this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
    this.likesCount = in.readInt();
    // Any nonzero byte restores liked as true.
    this.liked = in.readByte() != 0;
  }

  public static final Parcelable.Creator<TitleItem> CREATOR =
      new Parcelable.Creator<TitleItem>() {

        @Override
        public TitleItem createFromParcel(Parcel source) {
          return new TitleItem(source);
        }

        @Override
        public TitleItem[] newArray(int size) {
          return new TitleItem[size];
        }
      };
}
