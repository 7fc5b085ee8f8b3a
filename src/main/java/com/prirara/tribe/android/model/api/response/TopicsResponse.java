/*
 * Wraps the list of topics from the answer in one field.
 */
package com.prirara.tribe.android.model.api.response;

import com.prirara.tribe.android.model.blog.Topic;

import java.util.List;
/**
 * Answer of GET topics.
 */
public class TopicsResponse {

    public List<Topic> topics;
}
