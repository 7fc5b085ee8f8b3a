/*
 * Builds the Intent that opens WriteNormalBlogActivity, carrying an optional type, draft cache
 * model, post type and blog. The chainable setters fill the builder, and then toBundle,
 * createIntent or start produce the extras, the Intent or the launch. The snake_case keys are the
 * ones BaseWriteBlogRouter.WriteBlogBundleReader reads back.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheModel;

public class BlogCategoryRouter {
    public static WriteNormalBlogBuilder builder() {
        return new WriteNormalBlogBuilder();
    }

    public static class WriteNormalBlogBuilder {
        private String mType;

        private BlogCacheModel cacheModel;

        private String postType;

        private Blog blog;

        private WriteNormalBlogBuilder() {
        }


        public WriteNormalBlogBuilder setType(String type) {
            mType = type;
            return this;
        }

        public WriteNormalBlogBuilder setCacheModel(BlogCacheModel cacheModel) {
            this.cacheModel = cacheModel;
            return this;
        }

        public WriteNormalBlogBuilder setPostType(String postType) {
            this.postType = postType;
            return this;
        }

        public WriteNormalBlogBuilder setBlog(Blog blog) {
            this.blog = blog;
            return this;
        }


        /**
         * Fields left null are not written, so on the receiving side the matching has method
         * returns false and the activity keeps its own value.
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

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, WriteNormalBlogActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        /**
         * Each call builds a new Intent from the builder's current fields.
         */
        public void start(Context context) {
            context.startActivity(createIntent(context));
        }
    }
}
