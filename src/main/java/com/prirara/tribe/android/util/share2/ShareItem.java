/*
 * Supplies the three values that ShareData.fromShareItem copies for sharing.
 */
package com.prirara.tribe.android.util.share2;

public interface ShareItem {
    String getUrl();
    String getFilePath();
    String getAuthorName();
}
