/*
 * Base block of a post's content: a type of text, image or video, its data, an optional title and
 * cover image, and a layout style that defaults to "L1". Its Parcel form writes the BaseModel part
 * first and then these five strings. BlogContent appends its own fields after that, so subclass
 * constructors must call this one first.
 */
package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.base.BaseModel;

public class ContentBlock extends BaseModel {

    public static final String LAYOUT_STYLE_L1 = "L1";

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";

    @SerializedName("type")
    public String type;

    @SerializedName("data")
    public String data;

    @SerializedName("title")
    public String title;

    @SerializedName("coverImage")
    public String coverImage;

    @SerializedName("style")
    public String style = LAYOUT_STYLE_L1;


    public ContentBlock() {
    }

    protected ContentBlock(Parcel in) {
        super(in);
        type = in.readString();
        data = in.readString();
        title = in.readString();
        coverImage = in.readString();
        style = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent fields first, matching super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(type);
        dest.writeString(data);
        dest.writeString(title);
        dest.writeString(coverImage);
        dest.writeString(style);
    }

    public static final Parcelable.Creator<ContentBlock> CREATOR = new Parcelable.Creator<ContentBlock>() {
        @Override
        public ContentBlock createFromParcel(Parcel source) {
            return new ContentBlock(source);
        }

        @Override
        public ContentBlock[] newArray(int size) {
            return new ContentBlock[size];
        }
    };
}
