/*
 * Static helpers over MediaSource; the class is abstract, so it is never instantiated itself.
 */
package com.prirara.tribe.android.model.common.media;

import com.prirara.tribe.android.util.StringUtils;

public abstract class MediaUtils {

    /**
     * The path is checked first, and the URL only when the path does not end with ".gif".
     */
    public static boolean isGif(MediaSource source) {
        return StringUtils.endsWith(source.getFilePath(), ".gif")
                || StringUtils.endsWith(source.getImageUrl(), ".gif");
    }
}
