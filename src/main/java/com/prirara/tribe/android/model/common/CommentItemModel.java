/*
 * Describes one image attached to a comment: a local file path, a remote image URL and an upload
 * status code. It implements MediaSource so MediaUtils can test it for a GIF. It implements
 * Parcelable so it can be passed between components; the parcel writes and reads imageUrl,
 * filePath and uploadStatus in that order.
 */
package com.prirara.tribe.android.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.common.media.MediaSource;

public class CommentItemModel implements Parcelable, MediaSource {

    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("filePath")
    public String filePath;
    @SerializedName("uploadStatus")
    public int uploadStatus;

    public CommentItemModel() {

    }

    /**
     * Used for a locally picked file: imageUrl stays null and uploadStatus starts at 1, while the
     * no-argument constructor leaves the status at 0.
     */
    public CommentItemModel(String filePath) {
        this.filePath = filePath;
        uploadStatus = 1;
    }

    /**
     * Reads fields in the order writeToParcel writes them, so both must change together.
     */
    protected CommentItemModel(Parcel in) {
        imageUrl = in.readString();
        filePath = in.readString();
        uploadStatus = in.readInt();
    }

    public static final Creator<CommentItemModel> CREATOR = new Creator<CommentItemModel>() {
        @Override
        public CommentItemModel createFromParcel(Parcel in) {
            return new CommentItemModel(in);
        }

        @Override
        public CommentItemModel[] newArray(int size) {
            return new CommentItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imageUrl);
        parcel.writeString(filePath);
        parcel.writeInt(uploadStatus);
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
        return imageUrl;
    }
}
