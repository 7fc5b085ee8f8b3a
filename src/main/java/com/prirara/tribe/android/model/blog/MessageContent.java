/*
 * Holds a message body: its type, the text or image URL in data, and a local image path. Gson
 * fills it by serialized name, and the Parcelable methods read and write the three strings in the
 * same order.
 */
package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MessageContent implements Parcelable {

    public static final Parcelable.Creator<MessageContent> CREATOR = new Parcelable.Creator<MessageContent>() {
        @Override
        public MessageContent createFromParcel(Parcel source) {
            return new MessageContent(source);
        }

        @Override
        public MessageContent[] newArray(int size) {
            return new MessageContent[size];
        }
    };
    @SerializedName("type")
    public String type;
    @SerializedName("data")
    public String data;     // 文字的字符串或者图片的url
    @SerializedName("imagePath")
    public String imagePath;    // 本地图片的路径

    public MessageContent() {
    }

    protected MessageContent(Parcel in) {
        // Reads type, data and imagePath in the same order as writeToParcel.
        this.type = in.readString();
        this.data = in.readString();
        this.imagePath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.data);
        dest.writeString(this.imagePath);
    }

    /**
     * imagePath is left untouched, so a local path already set on this object survives a copy from
     * content that has none.
     */
    public void copyFrom(MessageContent messageContent) {
        this.type = messageContent.type;
        this.data = messageContent.data;
    }
}
