/*
 * Holds one blog draft: its body blocks, title, keywords, background image, topic, link,
 * community, author and the post it belongs to. It is Parcelable so it can travel in Bundles, its
 * Gson names give its JSON form, and BlogCacheTable maps the same fields to the
 * WriteBlogCacheModel table. isEmpty reports whether the draft has any non-blank title or body
 * content.
 */
package com.prirara.tribe.android.module.writeblog.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.model.blog.base.BaseModel;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;

public class BlogCacheModel extends BaseModel {

  public static final Parcelable.Creator<BlogCacheModel> CREATOR = new Parcelable.Creator<BlogCacheModel>() {
    @Override
    public BlogCacheModel createFromParcel(Parcel in) {
      return new BlogCacheModel(in);
    }

    @Override
    public BlogCacheModel[] newArray(int size) {
      return new BlogCacheModel[size];
    }
  };

  /**
   * Row key in the cache table. BlogCacheTable.exists treats any id of 0 or less as not stored.
   */
  @SerializedName("id") public long id;

  @SerializedName("postType") public String postType;

  @SerializedName("mBlogDatumModels") public ArrayList<BlogContent> blogDatumModels;

  @SerializedName("title") public String title;

  @SerializedName("mKeywords") public ArrayList<String> keywords;

  @SerializedName("mBackgroundImageUrl") public String backgroundImageUrl;

  @SerializedName("mTopicId") public String topicId;

  @SerializedName("link") public String link;

  @SerializedName("linkTitle") public String linkTitle;

  /**
   * New instances start as true, but a row whose column is null is read back as false.
   */
  @SerializedName("mIsCreateFirstEdit") public boolean createFirstEdit = true;

  @SerializedName("updatedAt") public Date updatedAt;

  @SerializedName("communityId") public String communityId;

  @SerializedName("author") public Member author;

  @SerializedName("postId") public String postId;

  public BlogCacheModel() {

  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field
   * means changing both methods, or every later field is read from the wrong place.
   */
  protected BlogCacheModel(Parcel in) {
    id = in.readLong();
    postType = in.readString();
    blogDatumModels = in.createTypedArrayList(BlogContent.CREATOR);
    title = in.readString();
    keywords = in.createStringArrayList();
    backgroundImageUrl = in.readString();
    topicId = in.readString();
    link = in.readString();
    linkTitle = in.readString();
    createFirstEdit = in.readByte() != 0;
    // -1 stands for a null date, so a Date whose time is exactly -1 ms would come back as null.
    long tmpUpdatedAt = in.readLong();
    updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
    communityId = in.readString();
    author = in.readParcelable(Member.class.getClassLoader());
    postId = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(postType);
    dest.writeTypedList(blogDatumModels);
    dest.writeString(title);
    dest.writeStringList(keywords);
    dest.writeString(backgroundImageUrl);
    dest.writeString(topicId);
    dest.writeString(link);
    dest.writeString(linkTitle);
    dest.writeByte((byte) (createFirstEdit ? 1 : 0));
    dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
    dest.writeString(communityId);
    dest.writeParcelable(author, flags);
    dest.writeString(postId);
  }

  /**
   * A draft is empty only when the title is blank and no body block has content. For example, a
   * blank title with one text block holding "hi" is not empty.
   */
  public boolean isEmpty() {

    return StringUtils.isBlank(title) && isContentBlank();
  }

  private boolean isContentBlank() {
    if (CollectionUtils.isEmpty(blogDatumModels)) {
      return true;
    }
    // Blocks of any other type are skipped. A link block counts only when both its title and its
    // data are non-blank, so a link with data but a blank title still leaves the body blank.
    for (Object data : blogDatumModels) {
      if (data instanceof BlogContent) {
        BlogContent blogContent = ((BlogContent) data);
        // A block whose type is null makes this String switch throw NullPointerException.
        switch (blogContent.type) {
          case "text":
            if (!StringUtils.isBlank(blogContent.data)) {
              return false;
            }
            break;
          case "image":
            if (!StringUtils.isBlank(blogContent.data)) {
              return false;
            }
            break;
          case "link":
            if (!StringUtils.isBlank(blogContent.title) && !StringUtils.isBlank(blogContent.data)) {
              return false;
            }
            break;
        }
      }
    }
    return true;
  }
}
