package com.prirara.tribe.android.module.feed.blog;

/**
 * Separator
 */
public class SeparatorItem {
}
