/*
 * Carries a notification payload parsed by Gson: title, conversationId, alert, and a channel read
 * from the JSON key "_channel". The Parcelable methods write and read the four strings in the
 * order alert, title, conversationId, channel. That order differs from the field declarations, but
 * it is the same in writeToParcel and the Parcel constructor.
 */
package com.prirara.tribe.android.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationPayload implements Parcelable {

    @SerializedName("title")
    public String title;
    @SerializedName("conversationId")
    public String conversationId;
    @SerializedName("alert")
    public String alert;
    /**
     * The annotation, not the field name, decides which JSON key is read, so the underscore
     * belongs only in the annotation.
     */
    @SerializedName("_channel")
    public String channel;

    public NotificationPayload() {

    }

    protected NotificationPayload(Parcel in) {
        alert = in.readString();
        title = in.readString();
        conversationId = in.readString();
        channel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alert);
        dest.writeString(title);
        dest.writeString(conversationId);
        dest.writeString(channel);
    }

    public static final Creator<NotificationPayload> CREATOR = new Creator<NotificationPayload>() {
        @Override
        public NotificationPayload createFromParcel(Parcel in) {
            return new NotificationPayload(in);
        }

        @Override
        public NotificationPayload[] newArray(int size) {
            return new NotificationPayload[size];
        }
    };
}
