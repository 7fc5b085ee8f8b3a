/*
 * Carries a PersonalCommentFragment's memberId in two directions. save and restore copy it to and
 * from a saved-state Bundle. The builder writes it into the arguments of a new fragment, and the
 * reader copies it from an arguments Bundle back onto a fragment. Both directions skip a null id,
 * so the target field is only overwritten when the key is actually present.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;

/**
 * Arguments and saved state of PersonalCommentFragment: the id of the member whose profile tab it
 * is. Saved-state keys use "mX" and argument keys use "m_x".
 */
public class PersonalCommentFragmentBundler {

    public static Bundle save(PersonalCommentFragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        // A null id writes no key, so a later restore leaves the fragment's field as it was
        // instead of setting it to null.
        if (target.memberId != null) {
            state.putString("mMemberId", target.memberId);
        }
        return state;
    }

    public static void restore(PersonalCommentFragment target, Bundle savedState) {
        if (savedState == null) return;
        // The containsKey check keeps a state saved without an id from clearing a memberId the
        // fragment already holds.
        if (savedState.containsKey("mMemberId")) {
            target.memberId = savedState.getString("mMemberId");
        }
    }

    public static PersonalCommentFragmentBundleBuilder newBuilder() {
        return new PersonalCommentFragmentBundleBuilder();
    }

    public static PersonalCommentFragmentBundleReader reader(Bundle bundle) {
        return new PersonalCommentFragmentBundleReader(bundle);
    }

    public static class PersonalCommentFragmentBundleReader {
        private Bundle bundle;

        private PersonalCommentFragmentBundleReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMemberId() {
            // This is false both for a null bundle and for a missing key, so applyTo does nothing
            // in either case.
            return !isNull() && bundle.containsKey("m_member_id");
        }

        public String getMemberId() {
            // This returns null when the bundle is null or has no id key, the same as
            // Bundle.getString on a missing key.
            return isNull() ? null : bundle.getString("m_member_id");
        }

        public void applyTo(PersonalCommentFragment target) {
            if (hasMemberId()) {
                target.memberId = getMemberId();
            }
        }
    }

    public static class PersonalCommentFragmentBundleBuilder {
        private String memberId;

        private PersonalCommentFragmentBundleBuilder() {
        }

        public PersonalCommentFragmentBundleBuilder setMemberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            // Leaving out a null id makes the reader's hasMemberId false for this bundle, so
            // applyTo then keeps the fragment's own value.
            if (memberId != null) {
                bundle.putString("m_member_id", memberId);
            }
            return bundle;
        }

        public PersonalCommentFragment build() {
            PersonalCommentFragment fragment = new PersonalCommentFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }
    }
}
