/*
 * Builds the launch extras for WriteDiscussionBlogActivity through a fluent builder: callers chain
 * setters for the type, cached draft, post type and blog, then finish with toBundle, toIntent or
 * start. Each value goes into the bundle only when it was set to something non-null, so an unset
 * field is absent from the extras rather than stored as null. toIntent wraps toBundle, and start
 * wraps toIntent, so all three endings carry the same keys.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheModel;

public class DiscussionBlogLauncher {

    public static DiscussionBlogIntentBuilder builder() {
        return new DiscussionBlogIntentBuilder();
    }
    /**
     * Holds the optional launch values; the private constructor means instances come only from
     * DiscussionBlogLauncher.builder().
     */
    public static class DiscussionBlogIntentBuilder {
        private String mType;
        private BlogCacheModel cacheModel;
        private String postType;
        private Blog blog;

        private DiscussionBlogIntentBuilder() {
        }

        public DiscussionBlogIntentBuilder setType(String mType) {
            this.mType = mType;
            return this;
        }

        public DiscussionBlogIntentBuilder setCacheModel(BlogCacheModel cacheModel) {
            this.cacheModel = cacheModel;
            return this;
        }

        public DiscussionBlogIntentBuilder setPostType(String postType) {
            this.postType = postType;
            return this;
        }

        public DiscussionBlogIntentBuilder setBlog(Blog blog) {
            this.blog = blog;
            return this;
        }

        /**
         * Keys are "m_type", "m_cache_model", "m_post_type" and "m_blog"; a builder with nothing
         * set yields an empty bundle, and renaming a key changes what the target activity finds
         * under it.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (mType != null) {
                bundle.putString("m_type", mType);
            }
            if (cacheModel != null) {
                bundle.putParcelable("m_cache_model", cacheModel);
            }
            if (postType != null) {
                bundle.putString("m_post_type", postType);
            }
            if (blog != null) {
                bundle.putParcelable("m_blog", blog);
            }
            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, WriteDiscussionBlogActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        /**
         * Convenience for callers that do not need to adjust the Intent before launching; it uses
         * the same extras as toIntent.
         */
        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }
}
