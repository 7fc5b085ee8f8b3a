package com.prirara.tribe.android.model.api.response;

/**
 * Answer of POST images/signature: the key to store the upload under and its token.
 */
public class QiniuToken {

    /**
     * key and token belong together; the upload is stored under key using token.
     */
    public String key;
    public String token;
}
