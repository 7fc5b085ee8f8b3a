/*
 * Holds an unsent comment so it can be restored later: its text, uploaded images, reply target and
 * post id. It is Parcelable, and its fields carry fixed Gson names.
 */
package com.prirara.tribe.android.module.writecomment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.common.CommentItemModel;

import java.util.List;

public class CommentDraft implements Parcelable {

    @SerializedName("uploadImageEntities")
    public List<CommentItemModel> images;

    @SerializedName("content")
    public String content;

    @SerializedName("parentComment")
    public Comment parentComment;

    @SerializedName("postId")
    public String postId;

    public CommentDraft() {

    }

    /**
     * Fields are read in the same order writeToParcel writes them: images, content, parentComment,
     * postId. Changing one order without the other corrupts the restored draft.
     */
    protected CommentDraft(Parcel in) {
        // A null images list is written as a null marker and comes back here as null, not as an
        // empty list.
        images = in.createTypedArrayList(CommentItemModel.CREATOR);
        content = in.readString();
        parentComment = in.readParcelable(Comment.class.getClassLoader());
        postId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(images);
        dest.writeString(content);
        dest.writeParcelable(parentComment, flags);
        dest.writeString(postId);
    }

    public static final Creator<CommentDraft> CREATOR = new Creator<CommentDraft>() {
        @Override
        public CommentDraft createFromParcel(Parcel in) {
            return new CommentDraft(in);
        }

        @Override
        public CommentDraft[] newArray(int size) {
            return new CommentDraft[size];
        }
    };
}
