/*
 * Parcelable holder for a post's keyword list and background string; Gson fills both from the keys
 * named in SerializedName.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostMeta implements Parcelable {

  @SerializedName("keywords") public List<String> keywords;
  @SerializedName("background") public String background;

  public PostMeta() {

  }

  /**
   * Reads in the same order writeToParcel writes, list first and then string; if one order changes
   * and the other does not, the values are read into the wrong fields.
   */
  protected PostMeta(Parcel in) {
    keywords = in.createStringArrayList();
    background = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeStringList(keywords);
    dest.writeString(background);
  }

  /**
   * Android finds this static CREATOR field to rebuild PostMeta objects, and it hands each Parcel
   * to the protected constructor.
   */
  public static final Parcelable.Creator<PostMeta> CREATOR = new Parcelable.Creator<PostMeta>() {

    @Override public PostMeta createFromParcel(Parcel in) {
      return new PostMeta(in);
    }

    @Override public PostMeta[] newArray(int size) {
      return new PostMeta[size];
    }
  };
}
