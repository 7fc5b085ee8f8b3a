/*
 * Builds launch extras for WriteLinkBlogActivity with a chained builder: setters record the type,
 * cached draft, post type and blog, and toBundle copies only the non-null ones under "m_type",
 * "m_cache_model", "m_post_type" and "m_blog". toIntent targets the link editor with that bundle,
 * and start launches that same Intent, so every path carries identical extras.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheModel;

public class LinkBlogLauncher {

    public static LinkBlogIntentBuilder builder() {
        return new LinkBlogIntentBuilder();
    }
    /**
     * Instances come only from LinkBlogLauncher.builder(), since the constructor is private.
     */
    public static class LinkBlogIntentBuilder {
        private String mType;
        private BlogCacheModel cacheModel;
        private String postType;
        private Blog blog;

        private LinkBlogIntentBuilder() {
        }

        public LinkBlogIntentBuilder setType(String mType) {
            this.mType = mType;
            return this;
        }

        public LinkBlogIntentBuilder setCacheModel(BlogCacheModel cacheModel) {
            this.cacheModel = cacheModel;
            return this;
        }

        public LinkBlogIntentBuilder setPostType(String postType) {
            this.postType = postType;
            return this;
        }

        public LinkBlogIntentBuilder setBlog(Blog blog) {
            this.blog = blog;
            return this;
        }

        /**
         * An unset value leaves its key out entirely, so a reader sees the key as missing rather
         * than holding null.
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
            Intent intent = new Intent(context, WriteLinkBlogActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        /**
         * Launches right away with the extras from toIntent, for callers that do not need the
         * Intent itself.
         */
        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }
}
