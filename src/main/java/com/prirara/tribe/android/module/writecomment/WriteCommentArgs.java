/*
 * Moves the writing fragment's post, parent comment, image path and personal-comment flag through
 * two sets of bundle keys. The builder writes "m_…" argument keys and creates the fragment, and
 * the reader copies those keys back onto it. saveState and restoreState use separate "m…" keys for
 * instance state. Absent values are never written, and restoring only overwrites a field whose key
 * is present, so unset fields keep their current values.
 */
package com.prirara.tribe.android.module.writecomment;

import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Comment;

public class WriteCommentArgs {
    /**
     * Returns a new bundle when given null, so callers must use the returned bundle rather than
     * the one passed in.
     */
    public static Bundle saveState(WriteCommentFragment fragment, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (fragment.post != null) {
            bundle.putParcelable("mPost", fragment.post);
        }

        if (fragment.parentComment != null) {
            bundle.putParcelable("mParentComment", fragment.parentComment);
        }

        if (fragment.imagePath != null) {
            bundle.putString("mImagePath", fragment.imagePath);
        }

        // The flag is always written, unlike the nullable fields, so a restored bundle always
        // carries it.
        bundle.putBoolean("mFromPersonalComment", fragment.fromPersonalComment);

        return bundle;
    }

    public static void restoreState(WriteCommentFragment fragment, Bundle bundle) {
        // With no saved state (for example on first creation), the fragment's fields are left
        // untouched.
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("mPost")) {
            fragment.post = bundle.getParcelable("mPost");
        }

        if (bundle.containsKey("mParentComment")) {
            fragment.parentComment = bundle.getParcelable("mParentComment");
        }

        if (bundle.containsKey("mImagePath")) {
            fragment.imagePath = bundle.getString("mImagePath");
        }

        // Falls back to the field's current value if the key is missing.
        fragment.fromPersonalComment = bundle.getBoolean("mFromPersonalComment", fragment.fromPersonalComment);
    }

    public static ArgsBuilder newBuilder() {
        return new ArgsBuilder();
    }

    public static ArgsReader reader(Bundle args) {
        return new ArgsReader(args);
    }

    public static class ArgsBuilder {
        private Blog post;
        private Comment parentComment;
        private String imagePath;
        /**
         * Boxed so that "never set" (null) is told apart from false; toBundle omits the key when
         * it was never set.
         */
        private Boolean fromPersonalComment;

        private ArgsBuilder() {
        }

        public ArgsBuilder setPost(Blog post) {
            this.post = post;
            return this;
        }

        public ArgsBuilder setParentComment(Comment parentComment) {
            this.parentComment = parentComment;
            return this;
        }

        public ArgsBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public ArgsBuilder setFromPersonalComment(boolean fromPersonalComment) {
            this.fromPersonalComment = fromPersonalComment;
            return this;
        }

        public Bundle toBundle() {
            Bundle args = new Bundle();

            if (post != null) {
                args.putParcelable("m_post", post);
            }

            if (parentComment != null) {
                args.putParcelable("m_parent_comment", parentComment);
            }

            if (imagePath != null) {
                args.putString("m_image_path", imagePath);
            }

            // When unset, the key is absent, so the reader's hasFromPersonalComment is false and
            // applyTo keeps the fragment's existing value.
            if (fromPersonalComment != null) {
                args.putBoolean("m_from_personal_comment", fromPersonalComment);
            }

            return args;
        }

        /**
         * The arguments are attached before the fragment is returned, ready for ArgsReader to read
         * them later.
         */
        public WriteCommentFragment build() {
            WriteCommentFragment fragment = new WriteCommentFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }
    }

    public static class ArgsReader {
        private Bundle bundle;

        private ArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * A null argument bundle makes every has… method false and every get… return null or the
         * supplied default.
         */
        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasPost() {
            return !isEmpty() && bundle.containsKey("m_post");
        }

        public Blog getPost() {
            return isEmpty() ? null : bundle.getParcelable("m_post");
        }

        public boolean hasParentComment() {
            return !isEmpty() && bundle.containsKey("m_parent_comment");
        }

        public Comment getParentComment() {
            return isEmpty() ? null : bundle.getParcelable("m_parent_comment");
        }

        public boolean hasImagePath() {
            return !isEmpty() && bundle.containsKey("m_image_path");
        }

        public String getImagePath() {
            return isEmpty() ? null : bundle.getString("m_image_path");
        }

        public boolean hasFromPersonalComment() {
            return !isEmpty() && bundle.containsKey("m_from_personal_comment");
        }

        /**
         * Returns defaultValue both when there is no bundle and when the key is missing.
         */
        public boolean getFromPersonalComment(boolean defaultValue) {
            return !isEmpty() ? bundle.getBoolean("m_from_personal_comment", defaultValue) : defaultValue;
        }

        /**
         * Copies only the keys present, so a bundle built without an image path leaves
         * fragment.imagePath as it was.
         */
        public void applyTo(WriteCommentFragment fragment) {
            if (hasPost()) {
                fragment.post = getPost();
            }

            if (hasParentComment()) {
                fragment.parentComment = getParentComment();
            }

            if (hasImagePath()) {
                fragment.imagePath = getImagePath();
            }

            if (hasFromPersonalComment()) {
                fragment.fromPersonalComment = getFromPersonalComment(fragment.fromPersonalComment);
            }
        }
    }
}
