// Stand-in for Boxing's image media class (com.bilibili.boxing.b.c.a.a_2 as the app names it; not
// served): an image file that can be selected. gQ() tells a GIF too large to pick.
package com.bilibili.boxing.b.c.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.bilibili.boxing.b.c.b_2;

import java.io.File;

public class a_2 extends b_2 {

    /** GIFs above this size are refused by the picker. */
    public static final long MAX_GIF_BYTES = 5L * 1024 * 1024;

    private boolean selected;

    public a_2(String id, String path) {
        super(id, path);
    }

    protected a_2(Parcel in) {
        super(in);
        selected = in.readByte() != 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** True for a GIF file larger than MAX_GIF_BYTES. */
    public boolean gQ() {
        return path != null && path.toLowerCase().endsWith(".gif") && new File(path).length() > MAX_GIF_BYTES;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel source) {
            return new a_2(source);
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };
}
