/*
 * Moves the feed fragment's recommended post list into and out of Bundles. saveState and
 * restoreState use the key mRecommendPosts for instance state, while the builder and reader use
 * m_recommend_posts for fragment arguments. A null list is not written, and a missing key leaves
 * the field unchanged.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Blog;

import java.util.ArrayList;

public class OnBoardingFeedStateHelper {

    public static Bundle saveState(OnBoardingFeedFragment target, Bundle state) {
        // Writes into the given bundle, or into a new one when it is null, and returns it.
        Bundle bundle = state == null ? new Bundle() : state;

        if (target.recommendPosts != null) {
            bundle.putParcelableArrayList("mRecommendPosts", target.recommendPosts);
        }
        return bundle;
    }

    public static void restoreState(OnBoardingFeedFragment target, Bundle state) {
        // Returns at once on a null bundle; otherwise the field is replaced only when the key
        // exists.
        if (state == null) {
            return;
        }

        if (state.containsKey("mRecommendPosts")) {
            target.recommendPosts = state.getParcelableArrayList("mRecommendPosts");
        }
    }

    public static OnBoardingFeedArgsBuilder newBuilder() {
        return new OnBoardingFeedArgsBuilder();
    }

    public static OnBoardingFeedArgsReader reader(Bundle args) {
        return new OnBoardingFeedArgsReader(args);
    }

    public static class OnBoardingFeedArgsBuilder {
        private ArrayList<Blog> recommendPosts;

        private OnBoardingFeedArgsBuilder() {
        }

        public OnBoardingFeedArgsBuilder setRecommendPosts(ArrayList<Blog> recommendPosts) {
            this.recommendPosts = recommendPosts;
            return this;
        }

        public Bundle toBundle() {
            // Each call creates a fresh bundle, so an unset list gives an empty one.
            Bundle args = new Bundle();

            if (recommendPosts != null) {
                args.putParcelableArrayList("m_recommend_posts", recommendPosts);
            }
            return args;
        }

        public OnBoardingFeedFragment buildFragment() {
            OnBoardingFeedFragment fragment = new OnBoardingFeedFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }
    }

    /**
     * Accepts a null bundle: hasRecommendPosts then returns false and getRecommendPosts returns
     * null.
     */
    public static class OnBoardingFeedArgsReader {
        private Bundle bundle;

        private OnBoardingFeedArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasRecommendPosts() {
            return !isEmpty() && bundle.containsKey("m_recommend_posts");
        }

        public ArrayList<Blog> getRecommendPosts() {
            return isEmpty() ? null : bundle.getParcelableArrayList("m_recommend_posts");
        }

        public void populateFragment(OnBoardingFeedFragment target) {
            // Assigns only when the key is present; otherwise the field keeps its earlier value.
            if (hasRecommendPosts()) {
                target.recommendPosts = getRecommendPosts();
            }
        }
    }
}
