/*
 * Moves the fragment's admin member between the fragment and bundles along two separate paths.
 * saveState and restoreState handle instance state under "mAdmin", while the builder and reader
 * handle fragment arguments under "m_admin". A null admin is never written. Both reading paths
 * leave the field as it was when the key is absent.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Member;

/**
 * Arguments and saved state of the message page, with its single admin member.
 */
public class OnBoardingMessageFragmentArgs {

    public static Bundle saveState(OnBoardingMessageFragment target, Bundle state) {
        // Adds to the given bundle when there is one; a null state gets a new bundle.
        Bundle bundle = state == null ? new Bundle() : state;

        // A null admin is not written, so restoreState later finds no key and keeps the field.
        if (target.admin != null) {
            bundle.putParcelable("mAdmin", target.admin);
        }
        return bundle;
    }

    /**
     * A null state changes nothing.
     */
    public static void restoreState(OnBoardingMessageFragment target, Bundle state) {
        if (state == null) {
            return;
        }

        if (state.containsKey("mAdmin")) {
            // This key differs from the argument key, so saved state and arguments cannot collide
            // in one bundle.
            target.admin = state.getParcelable("mAdmin");
        }
    }

    public static OnBoardingMessageFragmentArgsBuilder newBuilder() {
        return new OnBoardingMessageFragmentArgsBuilder();
    }

    public static OnBoardingMessageFragmentArgsReader fromBundle(Bundle args) {
        return new OnBoardingMessageFragmentArgsReader(args);
    }

    /**
     * Builds message arguments; a null admin is left out of the bundle.
     */
    public static class OnBoardingMessageFragmentArgsBuilder {
        private Member admin;

        private OnBoardingMessageFragmentArgsBuilder() {
        }

        public OnBoardingMessageFragmentArgsBuilder setAdmin(Member admin) {
            // Keeps the member by reference and returns the builder for chaining.
            this.admin = admin;
            return this;
        }

        public Bundle toBundle() {
            Bundle args = new Bundle();

            if (admin != null) {
                args.putParcelable("m_admin", admin);
            }
            return args;
        }

        public OnBoardingMessageFragment buildFragment() {
            OnBoardingMessageFragment fragment = new OnBoardingMessageFragment();
            // The fragment's arguments hold toBundle's result, possibly an empty bundle.
            fragment.setArguments(toBundle());
            return fragment;
        }
    }

    /**
     * Reads message arguments; a null bundle counts as empty.
     */
    public static class OnBoardingMessageFragmentArgsReader {
        private Bundle bundle;

        private OnBoardingMessageFragmentArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            // Reports only a null bundle; a non-null bundle with no keys does not count as empty
            // here.
            return bundle == null;
        }

        public boolean hasAdmin() {
            // Checks only that the key exists, and never touches a null bundle.
            return !isEmpty() && bundle.containsKey("m_admin");
        }

        public Member getAdmin() {
            // Returns null both for a null bundle and for a missing key.
            return isEmpty() ? null : bundle.getParcelable("m_admin");
        }

        /**
         * Leaves admin unchanged when the key is missing.
         */
        public void applyTo(OnBoardingMessageFragment target) {
            // Uses the key check rather than a null result, so an absent key never clears the
            // target's admin.
            if (hasAdmin()) {
                target.admin = getAdmin();
            }
        }
    }
}
