package com.prirara.tribe.android.module.main.view;

import com.prirara.tribe.android.module.base.view.MvpView;

/**
 * The splash screen as its presenter sees it.
 */
public interface MainCountView extends MvpView {

    /**
     * The community is ready: starts the splash animation and the sync.
     */
    void clearUnread();

    /**
     * Progress of the device optimisation, from 0 to 100.
     */
    void setUnreadCount(int progress);
}
