// Stand-in for com.gyf.barlibrary.ImmersionBar under the short name "e" that some callers use
// (com.gyf.barlibrary.e); every ImmersionBar the stand-in hands out is one of these.
package com.gyf.barlibrary;

import android.app.Activity;

public class e extends ImmersionBar {
    e(Activity activity) {
        super(activity);
    }
}
