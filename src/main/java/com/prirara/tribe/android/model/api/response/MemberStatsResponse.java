package com.prirara.tribe.android.model.api.response;

/**
 * Answer of GET members/stats, read by the home screen (MainPresenter.loadMemberStats): whether
 * the member has checked in today and how many of its notifications are unread.
 */
public class MemberStatsResponse {
    public boolean hasCheckedInToday;
    /**
     * Stays 0 when the field is absent, which reads the same as nothing unread.
     */
    public int unreadNotificationsCount;
}
