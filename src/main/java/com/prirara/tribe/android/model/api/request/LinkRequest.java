package com.prirara.tribe.android.model.api.request;

/**
 * Body of POST links: the address whose title and icon are wanted.
 */
public class LinkRequest {

    public String url;

    /**
     * The url is stored as given; nothing here checks its form.
     */
    public LinkRequest(String url) {
        this.url = url;
    }
}
