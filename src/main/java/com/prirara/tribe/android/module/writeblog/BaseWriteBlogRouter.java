/*
 * Moves the state of a BaseWriteBlogActivity in and out of Bundles. saveState and restoreState
 * copy the type, draft, userId, savedBlog and draftId fields to and from a saved-instance Bundle
 * under camel-case keys. WriteBlogBundleReader instead reads launch extras under the snake_case
 * keys that BlogCategoryRouter's builder writes, so neither path can read the other's Bundle.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheModel;

public class BaseWriteBlogRouter {
    /**
     * A null bundle is replaced by a new one. Null fields are left out rather than stored, so
     * restoreState keeps whatever the activity already holds for them.
     */
    public static Bundle saveState(BaseWriteBlogActivity activity, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (activity.mType != null) {
            bundle.putString("mType", activity.mType);
        }
        if (activity.draft != null) {
            bundle.putParcelable("mCacheModel", activity.draft);
        }
        if (activity.userId != null) {
            // userId is stored under the mPostType key, and restoreState reads it back from that
            // same key.
            bundle.putString("mPostType", activity.userId);
        }
        if (activity.savedBlog != null) {
            bundle.putParcelable("mBlog", activity.savedBlog);
        }
        // draftId is a primitive and is always written, so after a save and restore it is the
        // saved value even when that value is 0.
        bundle.putLong("mRestoreCacheModelId", activity.draftId);
        return bundle;
    }

    public static void restoreState(BaseWriteBlogActivity activity, Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("mType")) {
                activity.mType = bundle.getString("mType");
            }
            if (bundle.containsKey("mCacheModel")) {
                activity.draft = bundle.getParcelable("mCacheModel");
            }
            if (bundle.containsKey("mPostType")) {
                activity.userId = bundle.getString("mPostType");
            }
            if (bundle.containsKey("mBlog")) {
                activity.savedBlog = bundle.getParcelable("mBlog");
            }
            // The current draftId is the default, so a bundle without this key leaves it
            // unchanged.
            activity.draftId = bundle.getLong("mRestoreCacheModelId", activity.draftId);
        }
    }

    /**
     * Every has and get method checks for a null bundle first and then returns false or null. A
     * reader built from a missing Intent or missing extras can therefore be used without a null
     * check.
     */
    public static class WriteBlogBundleReader {
        private Bundle bundle;

        private WriteBlogBundleReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isBundleNull() {
            return bundle == null;
        }

        public boolean hasType() {
            return !isBundleNull() && bundle.containsKey("m_type");
        }

        public String getType() {
            return isBundleNull() ? null : bundle.getString("m_type");
        }


        public boolean hasCacheModel() {
            return !isBundleNull() && bundle.containsKey("m_cache_model");
        }

        public BlogCacheModel getCacheModel() {
            return isBundleNull() ? null : (BlogCacheModel) bundle.getParcelable("m_cache_model");
        }

        public boolean hasPostType() {
            return !isBundleNull() && bundle.containsKey("m_post_type");
        }

        public String getPostType() {
            return isBundleNull() ? null : bundle.getString("m_post_type");
        }

        public boolean hasBlog() {
            return !isBundleNull() && bundle.containsKey("m_blog");
        }

        public Blog getBlog() {
            return isBundleNull() ? null : bundle.getParcelable("m_blog");
        }


        /**
         * Copies only the keys that are present, so absent extras keep the activity's values. The
         * post type goes into userId, and draftId is never touched here.
         */
        public void applyTo(BaseWriteBlogActivity activity) {
            if (hasType()) {
                activity.mType = getType();
            }
            if (hasCacheModel()) {
                activity.draft = getCacheModel();
            }
            if (hasPostType()) {
                activity.userId = getPostType();
            }
            if (hasBlog()) {
                activity.savedBlog = getBlog();
            }
        }
    }


    public static WriteBlogBundleReader readerFrom(Bundle bundle) {
        return new WriteBlogBundleReader(bundle);
    }

    /**
     * A null Intent gives a reader over a null Bundle, so every has method returns false.
     */
    public static WriteBlogBundleReader readerFrom(Intent intent) {
        return intent == null ? new WriteBlogBundleReader(null) : readerFrom(intent.getExtras());
    }


}
