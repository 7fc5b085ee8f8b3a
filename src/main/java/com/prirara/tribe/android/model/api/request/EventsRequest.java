package com.prirara.tribe.android.model.api.request;

/**
 * Body of POST events, e.g. type READ with the post id as value.
 */
public class EventsRequest {

    public String type;
    public String value;

    /**
     * value is not set here; callers assign it after construction.
     */
    public EventsRequest(String type) {
        this.type = type;
    }
}
