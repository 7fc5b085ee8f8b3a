// Stand-in for com.bilibili.boxing.model.entity.BaseMedia (Boxing; not served): a picked media
// item with its id and file path; Parcelable so results travel in intents.
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only an id and a file path; two items are equal when their classes and paths match,
 * whatever their ids.
 */
public abstract class BaseMedia implements Parcelable {

    protected final String id;
    protected final String path;

    protected BaseMedia(String id, String path) {
        this.id = id;
        this.path = path;
    }

    protected BaseMedia(Parcel in) {
        id = in.readString();
        path = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseMedia && o.getClass() == getClass()
                && (path == null ? ((BaseMedia) o).path == null : path.equals(((BaseMedia) o).path));
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
