package com.prirara.tribe.android.model.api.request;

import com.prirara.tribe.android.model.blog.BlogContent;

import java.util.List;

/**
 * Body of POST posts and PATCH posts/{id}: a post as written in the editor.
 */
public class Attachment {

    public String title;
    /**
     * The post body as a list of content blocks.
     */
    public List<BlogContent> content;
    public String postType;
    public String topicId;
    public List<String> keywords;
    public String backgroundImageUrl;
    public String linkTitle;
    public String linkUrl;
}
