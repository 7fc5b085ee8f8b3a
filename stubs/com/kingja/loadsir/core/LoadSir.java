// Stand-in for com.kingja.loadsir.core.LoadSir (not served). Written from the app's call
// LoadSir.getDefault().register(view, listener).
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {

    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /** Wraps target so state layouts can be shown in its place. */
    public LoadService register(View target, Callback.OnReloadListener listener) {
        return new LoadService(target, listener);
    }
}
