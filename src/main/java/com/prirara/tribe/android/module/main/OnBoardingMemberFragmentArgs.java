/*
 * Moves the fragment's recommendMembers list between the fragment and bundles along two separate
 * paths. saveState and restoreState handle instance state under "mRecommendMembers", while the
 * builder and reader handle fragment arguments under "m_recommend_members". Both paths skip a null
 * list when writing. Both reading paths leave the field as it was when the key is absent, so a
 * missing entry never clears it.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Member;

import java.util.ArrayList;

/**
 * Arguments and saved state of the members page, with its single members list.
 */
public class OnBoardingMemberFragmentArgs {

    public static Bundle saveState(OnBoardingMemberFragment target, Bundle state) {
        // Writes into the given bundle when there is one, adding to the framework's state rather
        // than replacing it; a null state gets a new bundle.
        Bundle bundle = state == null ? new Bundle() : state;

        // A null list is not written, so restoreState later finds no key and keeps whatever the
        // field holds.
        if (target.recommendMembers != null) {
            bundle.putParcelableArrayList("mRecommendMembers", target.recommendMembers);
        }
        return bundle;
    }

    public static void restoreState(OnBoardingMemberFragment target, Bundle state) {
        // A null state changes nothing.
        if (state == null) {
            return;
        }

        if (state.containsKey("mRecommendMembers")) {
            // This key differs from the argument key, so saved state and arguments cannot
            // overwrite each other in one bundle.
            target.recommendMembers = state.getParcelableArrayList("mRecommendMembers");
        }
    }

    public static OnBoardingMemberFragmentArgsBuilder newBuilder() {
        return new OnBoardingMemberFragmentArgsBuilder();
    }

    public static OnBoardingMemberFragmentArgsReader fromBundle(Bundle args) {
        return new OnBoardingMemberFragmentArgsReader(args);
    }

    /**
     * Builds member arguments; a null members list is left out of the bundle.
     */
    public static class OnBoardingMemberFragmentArgsBuilder {
        /**
         * Stays null until set; toBundle then writes nothing for it.
         */
        private ArrayList<Member> recommendMembers;

        private OnBoardingMemberFragmentArgsBuilder() {
        }

        /**
         * Keeps the list by reference and returns the builder for chaining.
         */
        public OnBoardingMemberFragmentArgsBuilder setRecommendMembers(ArrayList<Member> recommendMembers) {
            this.recommendMembers = recommendMembers;
            return this;
        }

        public Bundle toBundle() {
            Bundle args = new Bundle();

            if (recommendMembers != null) {
                args.putParcelableArrayList("m_recommend_members", recommendMembers);
            }
            return args;
        }

        public OnBoardingMemberFragment buildFragment() {
            OnBoardingMemberFragment fragment = new OnBoardingMemberFragment();
            // The fragment's arguments hold whatever toBundle produced, possibly an empty bundle.
            fragment.setArguments(toBundle());
            return fragment;
        }
    }

    /**
     * Reads member arguments; a null bundle counts as empty.
     */
    public static class OnBoardingMemberFragmentArgsReader {
        private Bundle bundle;

        /**
         * Only fromBundle creates readers, and the bundle may be null.
         */
        private OnBoardingMemberFragmentArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isBundleNull() {
            return bundle == null;
        }

        public boolean hasRecommendMembers() {
            // Checks only that the key exists, and never touches a null bundle.
            return !isBundleNull() && bundle.containsKey("m_recommend_members");
        }

        public ArrayList<Member> getRecommendMembers() {
            // Returns null both for a null bundle and for a missing key.
            return isBundleNull() ? null : bundle.getParcelableArrayList("m_recommend_members");
        }

        /**
         * Leaves recommendMembers unchanged when the key is missing.
         */
        public void applyTo(OnBoardingMemberFragment target) {
            // Uses the key check rather than a null result, so an absent key never clears the
            // target's list.
            if (hasRecommendMembers()) {
                target.recommendMembers = getRecommendMembers();
            }
        }
    }
}
