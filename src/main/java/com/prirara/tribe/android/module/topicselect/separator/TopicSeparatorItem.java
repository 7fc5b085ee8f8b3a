/*
 * Stateless marker row placed between usable and locked topics. It has no fields, so parceling
 * writes nothing and rebuilding an instance reads nothing.
 */
package com.prirara.tribe.android.module.topicselect.separator;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicSeparatorItem implements Parcelable {

    public TopicSeparatorItem() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    /**
     * Reads nothing because writeToParcel writes nothing; the two must change together if fields
     * are ever added.
     */
    protected TopicSeparatorItem(Parcel in) {}

    public static final Parcelable.Creator<TopicSeparatorItem> CREATOR = new Parcelable
            .Creator<TopicSeparatorItem>() {
        @Override
        public TopicSeparatorItem createFromParcel(Parcel source) {
            return new TopicSeparatorItem(source);
        }

        @Override
        public TopicSeparatorItem[] newArray(int size) {
            return new TopicSeparatorItem[size];
        }
    };
}
