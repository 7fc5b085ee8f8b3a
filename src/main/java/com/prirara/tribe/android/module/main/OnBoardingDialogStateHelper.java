/*
 * Moves the onboarding dialog's admin and recommendation lists into and out of Bundles using two
 * separate key sets. saveState and restoreState use mAdmin, mRecommendMembers and mRecommendPosts
 * for instance state. The builder and reader use m_admin, m_recommend_members and
 * m_recommend_posts for fragment arguments. The builder collects values and returns either an
 * argument bundle or a new fragment carrying it, and the reader wraps an argument bundle and
 * copies present values into a fragment. Null values are never written, and a missing key never
 * overwrites a field, so the field keeps whatever it held before.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Member;

import java.util.ArrayList;

public class OnBoardingDialogStateHelper {

    public static Bundle saveState(OnBoardingDialogFragment target, Bundle state) {
        // Reuses the caller's bundle, or creates one when it is null, and returns it, so callers
        // can save into a fresh bundle by passing null.
        Bundle bundle = state == null ? new Bundle() : state;

        if (target.admin != null) {
            bundle.putParcelable("mAdmin", target.admin);
        }
        if (target.recommendMembers != null) {
            bundle.putParcelableArrayList("mRecommendMembers", target.recommendMembers);
        }
        if (target.recommendPosts != null) {
            bundle.putParcelableArrayList("mRecommendPosts", target.recommendPosts);
        }
        return bundle;
    }

    public static void restoreState(OnBoardingDialogFragment target, Bundle state) {
        // A null bundle, as on a first creation, leaves the fragment untouched.
        if (state == null) {
            return;
        }

        if (state.containsKey("mAdmin")) {
            target.admin = state.getParcelable("mAdmin");
        }

        if (state.containsKey("mRecommendMembers")) {
            target.recommendMembers = state.getParcelableArrayList("mRecommendMembers");
        }
        if (state.containsKey("mRecommendPosts")) {
            target.recommendPosts = state.getParcelableArrayList("mRecommendPosts");
        }
    }

    public static OnBoardingDialogArgsBuilder newBuilder() {
        return new OnBoardingDialogArgsBuilder();
    }

    public static OnBoardingDialogArgsReader reader(Bundle args) {
        return new OnBoardingDialogArgsReader(args);
    }

    /**
     * Fluent builder: each setter returns this so calls chain, and any value left unset stays null
     * and is left out of the bundle.
     */
    public static class OnBoardingDialogArgsBuilder {
        private Member admin;
        private ArrayList<Member> recommendMembers;
        private ArrayList<Blog> recommendPosts;

        private OnBoardingDialogArgsBuilder() {
        }

        public OnBoardingDialogArgsBuilder setAdmin(Member admin) {
            this.admin = admin;
            return this;
        }

        public OnBoardingDialogArgsBuilder setRecommendMembers(ArrayList<Member> recommendMembers) {
            this.recommendMembers = recommendMembers;
            return this;
        }

        public OnBoardingDialogArgsBuilder setRecommendPosts(ArrayList<Blog> recommendPosts) {
            this.recommendPosts = recommendPosts;
            return this;
        }

        public Bundle toBundle() {
            // Each call builds a new bundle. For example, setting only the admin gives a bundle
            // holding just m_admin.
            Bundle args = new Bundle();

            if (admin != null) {
                args.putParcelable("m_admin", admin);
            }
            if (recommendMembers != null) {
                args.putParcelableArrayList("m_recommend_members", recommendMembers);
            }
            if (recommendPosts != null) {
                args.putParcelableArrayList("m_recommend_posts", recommendPosts);
            }
            return args;
        }

        public OnBoardingDialogFragment buildFragment() {
            // Only the arguments are attached here and the fragment's fields stay unset;
            // populateFragment is what copies arguments into them.
            OnBoardingDialogFragment fragment = new OnBoardingDialogFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }
    }

    /**
     * Read-only wrapper over an argument bundle that may be null; every accessor checks isEmpty
     * first, so a null bundle yields false or null instead of throwing.
     */
    public static class OnBoardingDialogArgsReader {
        private Bundle bundle;

        private OnBoardingDialogArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            // Empty means there is no bundle at all; a non-null bundle with no keys does not count
            // as empty here.
            return bundle == null;
        }

        public boolean hasAdmin() {
            return !isEmpty() && bundle.containsKey("m_admin");
        }

        public Member getAdmin() {
            return isEmpty() ? null : bundle.getParcelable("m_admin");
        }

        public boolean hasRecommendMembers() {
            return !isEmpty() && bundle.containsKey("m_recommend_members");
        }

        public ArrayList<Member> getRecommendMembers() {
            return isEmpty() ? null : bundle.getParcelableArrayList("m_recommend_members");
        }

        public boolean hasRecommendPosts() {
            return !isEmpty() && bundle.containsKey("m_recommend_posts");
        }

        public ArrayList<Blog> getRecommendPosts() {
            return isEmpty() ? null : bundle.getParcelableArrayList("m_recommend_posts");
        }

        public void populateFragment(OnBoardingDialogFragment target) {
            // Copies only the keys that are present, so missing arguments leave the fragment's
            // existing values in place.
            if (hasAdmin()) {
                target.admin = getAdmin();
            }

            if (hasRecommendMembers()) {
                target.recommendMembers = getRecommendMembers();
            }

            if (hasRecommendPosts()) {
                target.recommendPosts = getRecommendPosts();
            }
        }
    }
}
