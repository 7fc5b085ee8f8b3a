/*
 * Empty marker row appended once a feed has no more pages.
 */
package com.prirara.tribe.android.module.feed.blog;

/**
 * Footer
 */
public class FooterItem {

    public FooterItem() {
    }
}
