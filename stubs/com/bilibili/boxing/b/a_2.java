// Stand-in for Boxing's manager under the short name the app uses (com.bilibili.boxing.b.a_2; not
// served): gv() is the instance, gb() the configuration of the picker being shown.
package com.bilibili.boxing.b;

import com.bilibili.boxing.model.config.BoxingConfig;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private BoxingConfig config;

    public static a_2 gv() {
        return INSTANCE;
    }

    /** The configuration last given to Boxing.of (a single-image one before any). */
    public BoxingConfig gb() {
        // Never null here, unlike Boxing's manager.
        return config != null ? config : new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
    }

    public void setBoxingConfig(BoxingConfig config) {
        this.config = config;
    }
}
