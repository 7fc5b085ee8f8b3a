/*
 * Extends ContentBlock with editor state for one block (cursor selection, focus, hint, local file
 * path and upload status) plus a database id, and exposes the block to media code through
 * MediaSource. Its Parcel form is the ContentBlock part followed by these fields.
 */
package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.common.media.MediaSource;
import com.prirara.tribe.android.model.common.media.MediaUtils;

public class BlogContent extends ContentBlock implements MediaSource {

    @SerializedName("id")
    long id;

    @SerializedName("newSelection")
    public int newSelection = -1;

    @SerializedName("selection")
    public int selection;

    @SerializedName("focused")
    public boolean focused;

    // Hint used for text block
    @SerializedName("hint")
    public String hint;

    @SerializedName("filePath")
    public String filePath;

    @SerializedName("uploadStatus")
    public int uploadStatus;


    public BlogContent() {
    }

    protected BlogContent(Parcel in) {
        // super(in) must run first because writeToParcel writes the ContentBlock fields first. The
        // reads then follow the write order exactly, with selection before newSelection and id
        // last.
        super(in);
        selection = in.readInt();
        newSelection = in.readInt();
        focused = in.readByte() != 0;
        hint = in.readString();
        filePath = in.readString();
        uploadStatus = in.readInt();
        id = in.readLong();
    }

    public static BlogContent createTextBlock(String hint) {
        BlogContent textBlock = new BlogContent();
        textBlock.type = TYPE_TEXT;
        textBlock.hint = hint;
        return textBlock;
    }

    /**
     * Create a new image block from a local file.
     */
    public static BlogContent createImageBlock(String filePath) {
        BlogContent imageBlock = new BlogContent();
        imageBlock.type = BlogContent.TYPE_IMAGE;
        imageBlock.filePath = filePath;
        // Image blocks start with uploadStatus 1, while text blocks keep the default 0.
        imageBlock.uploadStatus = 1;
        return imageBlock;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public String getImageUrl() {
        // The image URL is the block's data, kept apart from the local filePath returned above.
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(selection);
        dest.writeInt(newSelection);
        dest.writeByte(focused ? (byte) 1 : (byte) 0);
        dest.writeString(hint);
        dest.writeString(filePath);
        dest.writeInt(uploadStatus);
        dest.writeLong(id);
    }

    public static final Parcelable.Creator<BlogContent> CREATOR = new Parcelable.Creator<BlogContent>() {
        @Override
        public BlogContent createFromParcel(Parcel source) {
            return new BlogContent(source);
        }

        @Override
        public BlogContent[] newArray(int size) {
            return new BlogContent[size];
        }
    };

    public boolean canSelect() {
        return MediaUtils.isGif(this);
    }
}
