package com.prirara.tribe.android.module.account.support;

/**
 * Empty class with no members. It declares nothing to implement.
 */
public class AccountMarker {
}
