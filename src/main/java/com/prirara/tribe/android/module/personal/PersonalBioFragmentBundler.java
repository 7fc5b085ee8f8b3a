/*
 * Carries PersonalBioFragment's memberId between the fragment and Bundles. The builder writes
 * fragment arguments under one key, and the reader's applyTo copies them back. save and restore
 * handle instance state under a different key. Each write skips a null id and each read skips an
 * absent key, so the field is left as it was.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;

/**
 * Arguments and saved state of PersonalBioFragment: the id of the member whose profile tab it
 * is. Saved-state keys use "mX" and argument keys use "m_x".
 */
public class PersonalBioFragmentBundler {

    public static Bundle save(PersonalBioFragment target, Bundle state) {
        if (state == null) {
            // A null state gets a new Bundle, so the return value is never null.
            state = new Bundle();
        }
        if (target.memberId != null) {
            state.putString("mMemberId", target.memberId);
        }
        return state;
    }

    public static void restore(PersonalBioFragment target, Bundle savedState) {
        if (savedState == null) return;
        // Only a key that is present overwrites memberId.
        if (savedState.containsKey("mMemberId")) {
            target.memberId = savedState.getString("mMemberId");
        }
    }

    public static PersonalBioFragmentBundleBuilder newBuilder() {
        return new PersonalBioFragmentBundleBuilder();
    }

    public static PersonalBioFragmentBundleReader reader(Bundle bundle) {
        return new PersonalBioFragmentBundleReader(bundle);
    }

    public static class PersonalBioFragmentBundleReader {
        private Bundle bundle;

        private PersonalBioFragmentBundleReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            // With a null bundle, hasMemberId returns false and getMemberId returns null, so
            // neither call touches the bundle.
            return bundle == null;
        }

        public boolean hasMemberId() {
            return !isNull() && bundle.containsKey("m_member_id");
        }

        public String getMemberId() {
            return isNull() ? null : bundle.getString("m_member_id");
        }

        public void applyTo(PersonalBioFragment target) {
            if (hasMemberId()) {
                // An absent key leaves memberId as is; for example, a fragment built without
                // setMemberId keeps null.
                target.memberId = getMemberId();
            }
        }
    }

    public static class PersonalBioFragmentBundleBuilder {
        private String memberId;

        private PersonalBioFragmentBundleBuilder() {
        }

        public PersonalBioFragmentBundleBuilder setMemberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (memberId != null) {
                bundle.putString("m_member_id", memberId);
            }
            return bundle;
        }

        public PersonalBioFragment build() {
            PersonalBioFragment fragment = new PersonalBioFragment();
            // Attached right after construction, before the fragment is added, so the arguments
            // are in place when the fragment reads them.
            fragment.setArguments(toBundle());
            return fragment;
        }
    }
}
