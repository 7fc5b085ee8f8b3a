package com.prirara.tribe.android.module.main.model;

/**
 * Marker row of the drawer that titles the community list.
 */
public class CommunityHeaderItem {
}
