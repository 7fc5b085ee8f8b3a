/*
 * Holds one post as Gson decodes it from JSON through the @SerializedName keys, and carries it
 * between Android components as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them: each Date travels as epoch milliseconds, or -1 for null, and
 * each boolean travels as one byte. Display helpers cap the counters at "999+" and walk the
 * ordered content blocks to build plain text or a summary, or to pick the first video or image.
 * equals matches posts by id, and it also matches feed items that wrap a post with the same id.
 */
package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.feed.blog.BannerFeedItem;
import com.prirara.tribe.android.module.feed.blog.NormalFeedItem;
import com.prirara.tribe.android.module.feed.blog.SuperFeedItem;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.StringUtils;

import java.util.Date;
import java.util.List;

public class Blog implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("likesCount")
    public int likesCount;
    @SerializedName("commentsCount")
    public int commentsCount;
    @SerializedName("content")
    public List<BlogContent> content;
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("updatedAt")
    public Date updatedAt;
    @SerializedName("userId")
    public String userId;
    @SerializedName("communityId")
    public String communityId;
    @SerializedName("author")
    public Member author;
    @SerializedName("snippet")
    @Deprecated
    public String snippet;
    @SerializedName("likes")
    public List<PostLike> likes;
    @SerializedName("liked")
    public boolean liked;
    @SerializedName("collected")
    public boolean collected;
    @SerializedName("postType")
    public String postType;
    @SerializedName("link")
    public String link;
    @SerializedName("linkTitle")
    public String linkTitle;
    @SerializedName("linkDisplay")
    public String linkDisplay;
    @SerializedName("icon")
    public String icon;
    @SerializedName("backgroundImageUrl")
    public String backgroundImageUrl;
    @SerializedName("featuredType")
    public String featuredType;
    @SerializedName("featuredAt")
    public Date featuredAt;
    @SerializedName("featuredExpiredAt")
    public Date featuredExpiredAt;
    @SerializedName("topicId")
    public String topicId;
    @SerializedName("keywords")
    public List<String> keywords;
    @SerializedName("rank")
    public int rank;
    @SerializedName("itemStyle")
    public String itemStyle;
    @SerializedName("launchTarget")
    public String launchTarget;
    @SerializedName("launchParam")
    public String launchParam;


    public Blog() {
    }

    /**
     * Reads back what writeToParcel wrote. A field that is added, removed or moved must change in
     * both places, or every later field is read from the wrong offset. A -1 long becomes a null
     * Date.
     */
    protected Blog(Parcel in) {
        id = in.readString();
        title = in.readString();
        likesCount = in.readInt();
        commentsCount = in.readInt();
        content = in.createTypedArrayList(BlogContent.CREATOR);
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        userId = in.readString();
        communityId = in.readString();
        author = in.readParcelable(Member.class.getClassLoader());
        snippet = in.readString();
        likes = in.createTypedArrayList(PostLike.CREATOR);
        liked = in.readByte() != 0;
        collected = in.readByte() != 0;
        postType = in.readString();
        link = in.readString();
        linkTitle = in.readString();
        linkDisplay = in.readString();
        icon = in.readString();
        backgroundImageUrl = in.readString();
        featuredType = in.readString();
        long tmpFeaturedAt = in.readLong();
        featuredAt = tmpFeaturedAt == -1 ? null : new Date(tmpFeaturedAt);
        long tmpFeaturedExpiredAt = in.readLong();
        featuredExpiredAt = tmpFeaturedExpiredAt == -1 ? null : new Date(tmpFeaturedExpiredAt);
        topicId = in.readString();
        keywords = in.createStringArrayList();
        rank = in.readInt();
        itemStyle = in.readString();
        launchTarget = in.readString();
        launchParam = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == null) {
            result = false;
        } else if (obj instanceof Blog) {
            // Two posts are equal when StringUtils.equalsNotBlank accepts both ids; no other field
            // is compared.
            result = StringUtils.equalsNotBlank(id, ((Blog) obj).id);
        } else if (obj instanceof NormalFeedItem) {
            NormalFeedItem normalBlogItem = (NormalFeedItem) obj;
            // A wrapping feed item counts as equal only if it holds a post whose id passes the
            // same test as a direct Blog comparison.
            if (normalBlogItem.normalBlog == null ||
                    !StringUtils.equalsNotBlank(id, normalBlogItem.normalBlog.id)) {
                result = false;
            }
        } else if (obj instanceof SuperFeedItem) {
            SuperFeedItem superBlogsItem = (SuperFeedItem) obj;
            // A group item is equal when this post is found in its superBlogs list with
            // indexOf(this); a null list means not equal.
            if (superBlogsItem.superBlogs == null ||
                    superBlogsItem.superBlogs.indexOf(this) == -1) {
                result = false;
            }
        } else if (obj instanceof BannerFeedItem) {
            BannerFeedItem bannerBlogItem = (BannerFeedItem) obj;
            if (bannerBlogItem.bannerBlog == null ||
                    !StringUtils.equalsNotBlank(id, bannerBlogItem.bannerBlog.id)) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(likesCount);
        dest.writeInt(commentsCount);
        dest.writeTypedList(content);
        // Null dates are written as -1, the marker the constructor turns back into null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
        dest.writeString(userId);
        dest.writeString(communityId);
        dest.writeParcelable(author, flags);
        dest.writeString(snippet);
        dest.writeTypedList(likes);
        // Booleans go out as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(liked ? (byte) 1 : (byte) 0);
        dest.writeByte(collected ? (byte) 1 : (byte) 0);
        dest.writeString(postType);
        dest.writeString(link);
        dest.writeString(linkTitle);
        dest.writeString(linkDisplay);
        dest.writeString(icon);
        dest.writeString(backgroundImageUrl);
        dest.writeString(featuredType);
        dest.writeLong(featuredAt != null ? featuredAt.getTime() : -1);
        dest.writeLong(featuredExpiredAt != null ? featuredExpiredAt.getTime() : -1);
        dest.writeString(topicId);
        dest.writeStringList(keywords);
        dest.writeInt(rank);
        dest.writeString(itemStyle);
        dest.writeString(launchTarget);
        dest.writeString(launchParam);
    }

    public static final Parcelable.Creator<Blog> CREATOR = new Parcelable.Creator<Blog>() {
        @Override
        public Blog createFromParcel(Parcel source) {
            return new Blog(source);
        }

        @Override
        public Blog[] newArray(int size) {
            return new Blog[size];
        }
    };

    public String formatLikesCount() {
        // Counts above 999 collapse to a fixed label: 999 shows "999" and 1000 shows "999+".
        return likesCount > 999 ? "999+" : String.valueOf(likesCount);
    }

    public String formatCommentsCount() {
        return commentsCount > 999 ? "999+" : String.valueOf(commentsCount);
    }

    /**
     * 获取blog内容的纯文本，图片占位文字也包括在内
     */
    public String getPlainText() {
        StringBuilder sb = new StringBuilder();
        // Text blocks add their data and image blocks add the localized placeholder string, each
        // followed by one space; video and other types add nothing. For blocks text "Hi", image,
        // video, text "all", the builder holds "Hi <placeholder> all " before the trim.
        for (BlogContent item : content) {
            switch (item.type) {
                case BlogContent.TYPE_TEXT:
                    sb.append(item.data).append(" ");
                    break;
                case BlogContent.TYPE_IMAGE:
                    sb.append(ResourceUtil.getString(R.string.image_placeholder)).append(" ");
                    break;
                default:
                    break;
            }
        }
        // 去掉最后一个空格
        if(sb.length() > 0){
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 获取Blog内的第一个视频，没有视频时获取第一张图片
     */
    public BlogContent getFirstMediaBlock() {
        // Keeps only the first image with non-empty data; later images never replace it.
        BlogContent imageBlock = null;
        for (BlogContent item : content) {
            switch (item.type) {
                case BlogContent.TYPE_VIDEO:
                    // A video with non-empty data wins at once, even over images that came before
                    // it: for blocks image A, video V the result is V.
                    if (!TextUtils.isEmpty(item.data)) {
                        // 视频只显示第一个
                        return item;
                    }
                    break;
                case BlogContent.TYPE_IMAGE:
                    if (imageBlock == null && !TextUtils.isEmpty(item.data)) {
                        imageBlock = item;
                    }
                    break;
                default:
                    break;
            }
        }
        // Null when the post has neither a video nor an image with data.
        return imageBlock;
    }


    public String getSummaryText() {
        // A null or empty list, as CollectionUtils.isEmpty judges it, gives "" without looping.
        if (!CollectionUtils.isEmpty(content)) {
            StringBuilder sb = new StringBuilder();
            for (ContentBlock item : content) {
                // The constant is on the left of equals, so a block whose type is null is simply
                // skipped.
                if (ContentBlock.TYPE_TEXT.equals(item.type)) {
                    sb.append(item.data).append(" ");
                    // The limit is checked after each append, so the block that crosses 200
                    // characters is kept whole. For example, blocks of 150 and 100 characters give
                    // 252 (150+1+100+1), and a third block is never read. The trailing space is
                    // kept.
                    if (sb.length() > 200) {
                        break;
                    }
                }
            }
            return sb.toString();
        }
        return "";
    }
}
