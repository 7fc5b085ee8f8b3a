/*
 * Refresh header whose constructor only hands the context to its superclass.
 */
package com.prirara.tribe.android.util.refresh;

import android.content.Context;

public class AppRefreshHeader extends com.scwang.smartrefresh.header.a_2 {
    public AppRefreshHeader(Context context) {
        super(context);
    }
}
