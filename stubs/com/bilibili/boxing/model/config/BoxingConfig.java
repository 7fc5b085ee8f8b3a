// Stand-in for com.bilibili.boxing.model.config.BoxingConfig (Boxing; not served). Written from the
// app's calls: new BoxingConfig(mode), R(res) = placeholder drawable of a media cell, Q(res) =
// camera icon (a camera cell), gM() = GIFs may be picked.
package com.bilibili.boxing.model.config;

import com.bilibili.boxing.b.b.a_2;

public class BoxingConfig extends a_2 {

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    private int mediaPlaceHolderRes;
    private int cameraRes;
    private boolean needGif;

    public BoxingConfig(Mode mode) {
        super(mode);
    }

    public BoxingConfig R(int placeHolderRes) {
        mediaPlaceHolderRes = placeHolderRes;
        return this;
    }

    public BoxingConfig Q(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    public BoxingConfig gM() {
        needGif = true;
        return this;
    }

    public int getMediaPlaceHolderRes() {
        return mediaPlaceHolderRes;
    }

    public int getCameraRes() {
        return cameraRes;
    }

    public boolean isNeedGif() {
        return needGif;
    }
}
