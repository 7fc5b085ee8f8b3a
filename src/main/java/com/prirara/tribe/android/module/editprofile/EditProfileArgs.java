/*
 * Moves EditProfileActivity's profile, wall image list, member id and guide flag between the
 * activity and Bundles, using two separate key schemes. saveState and restoreState use
 * "m"-prefixed camel-case keys for instance state across recreation. Builder writes snake-case
 * extras into a launch Intent, and Reader reads those extras back and copies them onto the
 * activity with applyTo. Each pair must stay on its own scheme, because a Reader finds none of the
 * camel-case keys. Absent values are never written, so reading leaves the target's current field
 * untouched.
 */
package com.prirara.tribe.android.module.editprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Member;

import java.util.ArrayList;

public class EditProfileArgs {
    /**
     * Reuses the given bundle, or creates one when it is null, and returns it so the caller can
     * keep using the result. Null fields are skipped rather than written as null. showGuide is
     * always written because a primitive has no absent value.
     */
    public static Bundle saveState(EditProfileActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        if (target.profile != null) {
            state.putParcelable("mMember", target.profile);
        }
        if (target.wallImages != null) {
            state.putStringArrayList("mBackgrounds", target.wallImages);
        }
        if (target.memberId != null) {
            state.putString("mMemberId", target.memberId);
        }
        state.putBoolean("mShowGuide", target.showGuide);
        return state;
    }

    public static void restoreState(EditProfileActivity target, Bundle state) {
        if (state == null) {
            return;
        }
        // Each key is checked before reading, so a bundle saved while a field was null leaves that
        // field at its current value instead of overwriting it with null.
        if (state.containsKey("mMember")) {
            target.profile = (Member) state.getParcelable("mMember");
        }
        if (state.containsKey("mBackgrounds")) {
            target.wallImages = state.getStringArrayList("mBackgrounds");
        }
        if (state.containsKey("mMemberId")) {
            target.memberId = state.getString("mMemberId");
        }

        // The current value is the default, so a bundle without the key leaves the flag unchanged.
        target.showGuide = state.getBoolean("mShowGuide", target.showGuide);
    }


    public static Builder builder() {
        return new Builder();
    }

    public static Reader readerFromBundle(Bundle bundle) {
        return new Reader(bundle);
    }

    public static Reader readerFromIntent(Intent intent) {
        // A null intent gives a Reader over a null bundle. Its has-methods then all return false
        // and its getters return null or the fallback, so callers need no null check of their own.
        return intent == null ? new Reader(null) : readerFromBundle(intent.getExtras());
    }

    /**
     * The fields are objects, including the boxed Boolean, so anything never set stays null and is
     * left out of the bundle. withShowGuide(false) still writes an explicit false.
     */
    public static class Builder {
        private Member member;
        private java.util.ArrayList<String> backgrounds;
        private java.lang.String memberId;
        private Boolean showGuide;

        private Builder() {
        }

        public Builder withMember(Member member) {
            this.member = member;
            return this;
        }

        public Builder withBackgrounds(java.util.ArrayList<String> backgrounds) {
            this.backgrounds = backgrounds;
            return this;
        }

        public Builder withMemberId(java.lang.String memberId) {
            this.memberId = memberId;
            return this;
        }

        public Builder withShowGuide(boolean showGuide) {
            this.showGuide = showGuide;
            return this;
        }

        /**
         * Builds a fresh bundle on each call holding only the values that were set; an untouched
         * Builder gives an empty bundle.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (member != null) {
                bundle.putParcelable("m_member", member);
            }
            if (backgrounds != null) {
                bundle.putStringArrayList("m_backgrounds", backgrounds);
            }
            if (memberId != null) {
                bundle.putString("m_member_id", memberId);
            }
            if (showGuide != null) {
                bundle.putBoolean("m_show_guide", showGuide);
            }
            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, EditProfileActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

    /**
     * Wraps a bundle that may be null; every accessor checks isBundleNull first, so none of them
     * dereferences a missing bundle.
     */
    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isBundleNull() {
            return bundle == null;
        }

        public boolean hasMember() {
            return !isBundleNull() && bundle.containsKey("m_member");
        }

        public Member getMember() {
            return isBundleNull() ? null : (Member) bundle.getParcelable("m_member");
        }

        public boolean hasBackgrounds() {
            return !isBundleNull() && bundle.containsKey("m_backgrounds");
        }

        public java.util.ArrayList<String> getBackgrounds() {
            return isBundleNull() ? null : bundle.getStringArrayList("m_backgrounds");
        }

        public boolean hasMemberId() {
            return !isBundleNull() && bundle.containsKey("m_member_id");
        }

        public java.lang.String getMemberId() {
            return isBundleNull() ? null : bundle.getString("m_member_id");
        }

        public boolean hasShowGuide() {
            return !isBundleNull() && bundle.containsKey("m_show_guide");
        }

        /**
         * The fallback is returned both when there is no bundle and when the key is absent.
         */
        public boolean getShowGuide(boolean fallback) {
            return !isBundleNull() ? bundle.getBoolean("m_show_guide", fallback) : fallback;
        }

        /**
         * Copies only the keys that are present, so the activity's existing field values act as
         * defaults. showGuide falls back to the activity's own current value.
         */
        public void applyTo(EditProfileActivity target) {
            if (hasMember()) {
                target.profile = getMember();
            }
            if (hasBackgrounds()) {
                target.wallImages = getBackgrounds();
            }
            if (hasMemberId()) {
                target.memberId = getMemberId();
            }
            if (hasShowGuide()) {
                target.showGuide = getShowGuide(target.showGuide);
            }
        }
    }
}
