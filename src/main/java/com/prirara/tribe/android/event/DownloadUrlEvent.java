/*
 * Carries the download URL that HeaderInterceptor reads from a Force-Update response.
 */
package com.prirara.tribe.android.event;

public class DownloadUrlEvent {

    public final String url;

    public DownloadUrlEvent(String url) {
        this.url = url;
    }
}
