// Stand-in for Boxing's BaseMedia under the short name the app also uses
// (com.bilibili.boxing.b.c.b_2); every media the stand-in makes is one of these.
package com.bilibili.boxing.b.c;

import android.os.Parcel;

import com.bilibili.boxing.model.entity.BaseMedia;

public abstract class b_2 extends BaseMedia {

    protected b_2(String id, String path) {
        super(id, path);
    }

    protected b_2(Parcel in) {
        super(in);
    }
}
