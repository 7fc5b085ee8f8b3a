package com.prirara.tribe.android.model.api.request;

/**
 * Body of POST posts/{id}/feature: featured type (Normal, Super, Banner) and duration in seconds.
 */
public class FeatureRequest {

    public String featuredType;
    /**
     * Duration in seconds; for example 86400 features the post for one day.
     */
    public int featuredDuration;
}
