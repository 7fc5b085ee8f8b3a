package com.prirara.tribe.android.model.api.request;

/**
 * Body of POST admin/feedbacks.
 */
public class FeedbackRequest {

    public String content;
}
