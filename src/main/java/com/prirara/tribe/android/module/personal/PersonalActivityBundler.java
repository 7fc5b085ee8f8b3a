/*
 * Carries PersonalActivity's memberId through two Bundle forms. Intent extras are built by
 * PersonalActivityBundleBuilder and copied back by PersonalActivityBundleReader.applyTo. Instance
 * state is written by save and read by restore. Values are written only when non-null and read
 * only when their key is present, so a missing key never overwrites the field.
 */
package com.prirara.tribe.android.module.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launch extras and saved state of PersonalActivity: the id of the member whose profile is shown.
 * Saved-state keys use "mX" and extra keys use "m_x".
 */
public class PersonalActivityBundler {

    public static Bundle save(PersonalActivity target, Bundle state) {
        if (state == null) {
            // A null state gets a fresh Bundle, so callers always get a bundle back.
            state = new Bundle();
        }
        if (target.memberId != null) {
            state.putString("mMemberId", target.memberId);
        }
        return state;
    }

    public static void restore(PersonalActivity target, Bundle savedState) {
        if (savedState == null) return;
        if (savedState.containsKey("mMemberId")) {
            // containsKey guards the assignment, so an absent key leaves memberId unchanged.
            target.memberId = savedState.getString("mMemberId");
        }
    }

    public static PersonalActivityBundleBuilder newBuilder() {
        return new PersonalActivityBundleBuilder();
    }

    public static PersonalActivityBundleReader readerFromBundle(Bundle bundle) {
        return new PersonalActivityBundleReader(bundle);
    }

    public static PersonalActivityBundleReader readerFromIntent(Intent intent) {
        // A null intent yields an empty reader, so applyTo changes nothing.
        return intent == null ? new PersonalActivityBundleReader(null) : readerFromBundle(intent.getExtras());
    }

    public static class PersonalActivityBundleReader {
        private Bundle bundle;

        private PersonalActivityBundleReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMemberId() {
            // False both when there are no extras at all and when the extras lack the key.
            return !isNull() && bundle.containsKey("m_member_id");
        }

        public String getMemberId() {
            return isNull() ? null : bundle.getString("m_member_id");
        }

        public void applyTo(PersonalActivity target) {
            if (hasMemberId()) {
                // Because of the hasMemberId check, applying extras without a member id keeps
                // whatever memberId the activity already has.
                target.memberId = getMemberId();
            }
        }
    }

    public static class PersonalActivityBundleBuilder {
        private String memberId;

        private PersonalActivityBundleBuilder() {
        }

        public PersonalActivityBundleBuilder setMemberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            // A null id adds no key, so the started activity's reader sees hasMemberId as false.
            if (memberId != null) {
                bundle.putString("m_member_id", memberId);
            }
            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, PersonalActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }
}
