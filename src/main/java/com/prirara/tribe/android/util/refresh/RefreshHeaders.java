/*
 * Registers a process-wide SmartRefreshLayout factory that gives each layout built afterwards a
 * new AppRefreshHeader.
 */
package com.prirara.tribe.android.util.refresh;

import com.prirara.tribe.android.util.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshHeaders {
    public static void installDefaultHeader() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            AppRefreshHeader header = new AppRefreshHeader(context);
            // The colour is read each time a layout is built, not once at install.
            header.f(UserSession.getHeaderColor());
            return header;
        });
    }
}
