/*
 * Kinds of feed a screen or list can show, carried through bundles as Serializable.
 */
package com.prirara.tribe.android.module.feed;

public enum FeedType {
    MAIN, SMART, ATTENTION, LATEST, TOPIC_BLOG,
    COLLECT, SEARCH, PERSONAL, LEADERBOARD, HISTORY,
    ON_BOARDING,
}
