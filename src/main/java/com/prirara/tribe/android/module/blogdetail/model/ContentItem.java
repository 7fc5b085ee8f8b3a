/*
 * Base content row holding a BlogContent, a background string and a nickname, with the BlogContent
 * taken from the JSON key "mBlogDataModel". Subclasses call super.writeToParcel first and
 * super(in) first, so these three fields always lead the parcel and subclass fields follow. Each
 * subclass keeps its own CREATOR so that restoring yields the subclass type.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.BlogContent;

public class ContentItem implements Parcelable {

  @SerializedName("mBlogDataModel") public BlogContent blogDataModel;
  @SerializedName("background") public String background;
  @SerializedName("nickname") public String nickname;

  public ContentItem() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // BlogContent is written as a Parcelable, so the parcel constructor reads it with
    // BlogContent's class loader before the two strings.
    dest.writeParcelable(this.blogDataModel, flags);
    dest.writeString(this.background);
    dest.writeString(this.nickname);
  }

  protected ContentItem(Parcel in) {
    this.blogDataModel = in.readParcelable(BlogContent.class.getClassLoader());
    this.background = in.readString();
    this.nickname = in.readString();
  }

  public static final Parcelable.Creator<ContentItem> CREATOR =
      new Parcelable.Creator<ContentItem>() {

        @Override
        public ContentItem createFromParcel(Parcel source) {
          return new ContentItem(source);
        }

        @Override
        public ContentItem[] newArray(int size) {
          return new ContentItem[size];
        }
      };
}
