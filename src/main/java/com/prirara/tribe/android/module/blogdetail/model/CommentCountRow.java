/*
 * Carries a single reply count that Gson can fill from the JSON key "replyNum" and that Parcel can
 * save and restore. It has no no-argument constructor, so in code it is built with the int
 * constructor.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentCountRow implements Parcelable {

  @SerializedName("replyNum") public int replyNum;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The single int written here is the only value the parcel constructor reads back.
    dest.writeInt(this.replyNum);
  }

  public CommentCountRow(int replyNum) {
    this.replyNum = replyNum;
  }

  protected CommentCountRow(Parcel in) {
    this.replyNum = in.readInt();
  }

  public static final Parcelable.Creator<CommentCountRow> CREATOR =
      new Parcelable.Creator<CommentCountRow>() {

        @Override
        public CommentCountRow createFromParcel(Parcel source) {
          return new CommentCountRow(source);
        }

        @Override
        public CommentCountRow[] newArray(int size) {
          return new CommentCountRow[size];
        }
      };
}
