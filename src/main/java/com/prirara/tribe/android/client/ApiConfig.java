package com.prirara.tribe.android.client;

import com.prirara.tribe.android.util.ResourceUtil;

/**
 * API配置类
 * <p>
 * The system property {@value #BASE_URL_PROPERTY} points the API at another server (e.g. the
 * stand-in on this machine); {@value #UPLOAD_URL_PROPERTY} names the upload host (host[:port] or
 * an http(s) URL) and {@value #MEDIA_URL_PROPERTY} the address uploaded files are served from.
 * Without them the given hosts stay in use (no upload host: the upload SDK picks its own).
 */
public class ApiConfig {
    public static final String BASE_URL_PROPERTY = "jalvevan.api.baseUrl";
    public static final String UPLOAD_URL_PROPERTY = "jalvevan.upload.url";
    public static final String MEDIA_URL_PROPERTY = "jalvevan.media.url";

    /**
     * Read once when the class loads; setting the property later has no effect. Retrofit needs the
     * value to end with "/".
     */
    static final String baseUrl;

    static {
        if (ResourceUtil.isDebugBuild()) {
            baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://debug.community-api.example:3000/v1/");
        } else {
            baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://api.community-api.example:3000/v1/");
        }
    }

    /** Upload host for the upload SDK (host[:port] or an http(s) URL), or null for the SDK's own. */
    public static String getUploadUrl() {
        // Read on every call, so the property may be set at any time.
        return System.getProperty(UPLOAD_URL_PROPERTY);
    }

    /** Prefix of an uploaded file's public address; the upload's key follows it. */
    public static String getMediaUrl() {
        return System.getProperty(MEDIA_URL_PROPERTY, "http://media.example/");
    }
}
