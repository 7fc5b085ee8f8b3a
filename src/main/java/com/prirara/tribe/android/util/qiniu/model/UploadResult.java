/*
 * Represents one upload event: a progress fraction, the target url, and whether the upload
 * finished successfully. It is Parcelable so it can be passed between Android components.
 */
package com.prirara.tribe.android.util.qiniu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadResult implements Parcelable {
    public float progress;
    public String url;
    public boolean success;

    public UploadResult() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them: progress, then url, then success
     * as a byte.
     */
    protected UploadResult(Parcel in) {
        progress = in.readFloat();
        url = in.readString();
        success = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(progress);
        dest.writeString(url);
        // Booleans travel as a byte, where 1 means true and any non-zero byte reads back as true.
        dest.writeByte(success ? (byte) 1 : (byte) 0);
    }

    public static final Creator<UploadResult> CREATOR = new Creator<UploadResult>() {
        @Override
        public UploadResult createFromParcel(Parcel in) {
            return new UploadResult(in);
        }

        @Override
        public UploadResult[] newArray(int size) {
            return new UploadResult[size];
        }
    };
}
