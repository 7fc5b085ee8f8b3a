/*
 * Represents a comment or a reply on a post, decoded from JSON and passed between components as a
 * Parcelable whose constructor reads fields in the order writeToParcel writes them. Sorting puts
 * top-level comments newest first and replies oldest first. Helpers pull the text and up to six
 * images out of the content blocks.
 */
package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Comment on a post/blog.
 *
 */
public class Comment implements Parcelable, Comparable<Comment> {

    @SerializedName("author")
    public Member author;
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("id")
    public String id;
    @SerializedName("parentId")
    public String parentId;
    @SerializedName("rootId")
    public String rootId;

    @SerializedName("content")
    public List<BlogContent> content;
    @SerializedName("liked")
    public boolean liked;
    @SerializedName("likesCount")
    public int likesCount;

    public Comment() {
    }

    protected Comment(Parcel in) {
        author = in.readParcelable(Member.class.getClassLoader());
        long tmpCreatedAt = in.readLong();
        // -1 is the marker writeToParcel uses for a null date.
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        id = in.readString();
        parentId = in.readString();
        rootId = in.readString();
        content = in.createTypedArrayList(BlogContent.CREATOR);
        liked = in.readByte() != 0;
        likesCount = in.readInt();
    }

    public String formatLikesCount() {
        return likesCount > 999 ? "999+" : String.valueOf(likesCount);
    }

    @Override
    public int compareTo(@NonNull Comment another) {
        return compareByCreatedAt(another);
    }

    public int compareByCreatedAt(@NonNull Comment another) {
        // Stays 0 when one side has a parentId and the other has none, so a comment and a reply
        // rank as equal.
        int result = 0;
        if (TextUtils.isEmpty(parentId) && TextUtils.isEmpty(another.parentId)) {
            // 主评论按时间倒序排列，回复按时间正序排列
            result = another.createdAt.compareTo(createdAt);
        } else if (!TextUtils.isEmpty(parentId) && !TextUtils.isEmpty(another.parentId)) {
            // Replies run oldest first, so one from 10:00 sorts before one from 10:05. Top-level
            // comments swap the operands above, so 10:05 comes first there.
            result = createdAt.compareTo(another.createdAt);
        }
        return result;
    }

    public String getTextContent() {
        StringBuilder sb = new StringBuilder();
        for (BlogContent c : content) {
            if (BlogContent.TYPE_TEXT.equals(c.type)) {
                // Each text block is trimmed and followed by one space, so " hi " and "there" give
                // "hi there " with the trailing space kept; other block types are skipped.
                sb.append(c.data.trim()).append(" ");
            }
        }
        return sb.toString();
    }

    public List<BlogContent> getImageBlocks() {
        List<BlogContent> images = new ArrayList<>();
        for (BlogContent c : content) {
            if (BlogContent.TYPE_IMAGE.equals(c.type)) {
                images.add(c);
                // Images keep content order, and the loop stops once it holds six.
                if (images.size() == 6) {
                    // Show 6 images at most
                    break;
                }
            }
        }
        return images;
    }

    @Override
    public boolean equals(Object obj) {
        // Only id is compared; author, content and counts may differ.
        return obj != null && obj instanceof Comment && ((Comment) obj).id.equals(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor, which also reads author first.
        dest.writeParcelable(author, flags);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(rootId);
        dest.writeTypedList(content);
        dest.writeByte(liked ? (byte) 1 : (byte) 0);
        dest.writeInt(likesCount);
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
