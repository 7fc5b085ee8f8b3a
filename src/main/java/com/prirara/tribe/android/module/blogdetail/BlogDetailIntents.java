/*
 * Carries a Blog, its id and a from-comment flag between bundles or intents and BlogDetailActivity
 * fields. Two key sets are in use. fromBundle and toBundle save and restore activity fields under
 * "mBlog", "mBlogId" and "mFromComment". The builder writes launch extras under "m_blog",
 * "m_blog_id" and "m_from_comment", and these are the keys BlogDetailReader reads before
 * injectInto copies values to the activity.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Blog;

public class BlogDetailIntents {

    public static BlogDetailIntentBuilder builder() {
        return new BlogDetailIntentBuilder();
    }

    /**
     * A null bundle changes nothing, and a missing blog or id key keeps the field's current value.
     * A missing flag falls back to the current scrollToComments.
     */
    public static void fromBundle(BlogDetailActivity activity, Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("mBlog")) {
                activity.blog = bundle.getParcelable("mBlog");
            }
            if (bundle.containsKey("mBlogId")) {
                activity.blogId = bundle.getString("mBlogId");
            }
            activity.scrollToComments = bundle.getBoolean("mFromComment", activity.scrollToComments);
        }
    }

    public static BlogDetailReader readerFromIntent(Intent intent) {
        // A null intent gives a reader over a null bundle. Its isEmpty is then true, and its
        // getters return null or the given default.
        Bundle bundle = intent == null ? null : intent.getExtras();
        return readerFromBundle(bundle);
    }

    /**
     * Creates a bundle when b is null. Null blog or blogId are not written, while the flag is
     * always written.
     */
    public static Bundle toBundle(BlogDetailActivity activity, Bundle b) {
        if (b == null) {
            b = new Bundle();
        }
        if (activity.blog != null) {
            b.putParcelable("mBlog", activity.blog);
        }
        if (activity.blogId != null) {
            b.putString("mBlogId", activity.blogId);
        }
        b.putBoolean("mFromComment", activity.scrollToComments);
        return b;
    }

    public static BlogDetailReader readerFromBundle(Bundle bundle) {
        return new BlogDetailReader(bundle);
    }

    public static class BlogDetailIntentBuilder {

        private Blog blog;
        private String blogId;
        /**
         * Boxed so that an unset flag stays null and its key is left out of the bundle.
         */
        private Boolean fromComment;

        private BlogDetailIntentBuilder() {
        }

        public BlogDetailIntentBuilder blog(Blog blog) {
            this.blog = blog;
            return this;
        }

        public BlogDetailIntentBuilder blogId(String blogId) {
            this.blogId = blogId;
            return this;
        }

        public BlogDetailIntentBuilder fromComment(boolean fromComment) {
            this.fromComment = fromComment;
            return this;
        }

        /**
         * Writes only the values that were set, so the reader's has-checks report exactly those.
         */
        public Bundle toBundle() {
            Bundle b = new Bundle();
            if (blog != null) {
                b.putParcelable("m_blog", blog);
            }
            if (blogId != null) {
                b.putString("m_blog_id", blogId);
            }
            if (fromComment != null) {
                b.putBoolean("m_from_comment", fromComment);
            }
            return b;
        }

        /**
         * Explicit intent aimed at BlogDetailActivity, with the builder's bundle as extras.
         */
        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, BlogDetailActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

    public static class BlogDetailReader {
        private Bundle bundle;

        private BlogDetailReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return this.bundle == null;
        }

        public boolean hasBlog() {
            return !isEmpty() && this.bundle.containsKey("m_blog");
        }

        public Blog getBlog() {
            return isEmpty() ? null : this.bundle.getParcelable("m_blog");
        }

        public boolean hasBlogId() {
            return !isEmpty() && this.bundle.containsKey("m_blog_id");
        }

        public String getBlogId() {
            return isEmpty() ? null : this.bundle.getString("m_blog_id");
        }

        public boolean hasFromComment() {
            return !isEmpty() && this.bundle.containsKey("m_from_comment");
        }

        /**
         * An empty reader returns the default. For example, getFromComment(true) gives true.
         */
        public boolean getFromComment(boolean defaultResult) {
            return !isEmpty() ? this.bundle.getBoolean("m_from_comment", defaultResult) : defaultResult;
        }

        /**
         * Only keys present in the bundle overwrite fields. For example, a bundle holding only
         * "m_blog_id" sets blogId and leaves blog and scrollToComments as they were.
         */
        public void injectInto(BlogDetailActivity activity) {
            if (hasBlog()) {
                activity.blog = getBlog();
            }
            if (hasBlogId()) {
                activity.blogId = getBlogId();
            }
            if (hasFromComment()) {
                activity.scrollToComments = getFromComment(activity.scrollToComments);
            }
        }
    }
}
