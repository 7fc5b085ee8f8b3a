// Stand-in for Boxing's picker configuration under the short name the app uses
// (com.bilibili.boxing.b.b.a_2; not served); BoxingConfig is the class the app builds. gy() is the
// mode; gG() (preview pages through the album) and gH() (preview can select) hold in the
// multi-image mode.
package com.bilibili.boxing.b.b;

import com.bilibili.boxing.model.config.BoxingConfig;

public class a_2 {

    /** The modes under the short name a_3 (only the constants; the enum is BoxingConfig.Mode). */
    public static final class a_3 {
        public static final BoxingConfig.Mode SINGLE_IMG = BoxingConfig.Mode.SINGLE_IMG;
        public static final BoxingConfig.Mode MULTI_IMG = BoxingConfig.Mode.MULTI_IMG;
        public static final BoxingConfig.Mode VIDEO = BoxingConfig.Mode.VIDEO;

        private a_3() {
        }
    }

    protected final BoxingConfig.Mode mode;

    protected a_2(BoxingConfig.Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig.Mode gy() {
        return mode;
    }

    public boolean gG() {
        return mode == BoxingConfig.Mode.MULTI_IMG;
    }

    public boolean gH() {
        return mode == BoxingConfig.Mode.MULTI_IMG;
    }
}
