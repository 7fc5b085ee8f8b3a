/*
 * Exposes a media item's local file path and remote image URL to helpers such as MediaUtils.isGif.
 */
package com.prirara.tribe.android.model.common.media;

public interface MediaSource {

    String getFilePath();

    String getImageUrl();
}
