/*
 * Passes PhotoWallActivity's initial url list and edit flag into and out of Bundles. Builder
 * writes launch extras under snake-case keys and builds an Intent aimed at PhotoWallActivity.
 * Reader reads those extras and copies any that are present onto the activity with applyTo.
 * restoreState reads instance state under separate "m"-prefixed keys and leaves a field unchanged
 * when its key is missing.
 */
package com.prirara.tribe.android.module.editprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PhotoWallArgs {
    public static void restoreState(PhotoWallActivity target, Bundle state) {
        if (state == null) {
            return;
        }
        if (state.containsKey("mBackgrounds")) {
            target.backgrounds = state.getStringArrayList("mBackgrounds");
        }

        // The current value is the default, so a missing key keeps the flag as it is.
        target.hasEdit = state.getBoolean("mHasEdit", target.hasEdit);
    }


    public static Builder builder() {
        return new Builder();
    }

    public static Reader readerFromBundle(Bundle bundle) {
        return new Reader(bundle);
    }

    public static Reader readerFromIntent(Intent intent) {
        // A null intent gives a Reader over a null bundle, whose has-methods return false and
        // whose getters return null or the fallback.
        return intent == null ? new Reader(null) : readerFromBundle(intent.getExtras());
    }

    /**
     * hasEdit is boxed so an unset flag is left out of the bundle and applyTo keeps the activity's
     * own value.
     */
    public static class Builder {
        private java.util.ArrayList<String> backgrounds;
        private Boolean hasEdit;

        private Builder() {
        }

        public Builder withBackgrounds(java.util.ArrayList<String> backgrounds) {
            this.backgrounds = backgrounds;
            return this;
        }

        public Builder withHasEdit(boolean hasEdit) {
            this.hasEdit = hasEdit;
            return this;
        }

        /**
         * Builds a fresh bundle each call with only the values that were set.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (backgrounds != null) {
                bundle.putStringArrayList("m_backgrounds", backgrounds);
            }
            if (hasEdit != null) {
                bundle.putBoolean("m_has_edit", hasEdit);
            }
            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, PhotoWallActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }
    }

    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isBundleNull() {
            return bundle == null;
        }

        public boolean hasBackgrounds() {
            return !isBundleNull() && bundle.containsKey("m_backgrounds");
        }

        public java.util.ArrayList<String> getBackgrounds() {
            return isBundleNull() ? null : bundle.getStringArrayList("m_backgrounds");
        }

        public boolean hasHasEdit() {
            return !isBundleNull() && bundle.containsKey("m_has_edit");
        }

        /**
         * The fallback is used when the bundle is null or the key is absent.
         */
        public boolean getHasEdit(boolean fallback) {
            return !isBundleNull() ? bundle.getBoolean("m_has_edit", fallback) : fallback;
        }

        /**
         * Only present keys are copied; hasEdit falls back to the activity's current value.
         */
        public void applyTo(PhotoWallActivity target) {
            if (hasBackgrounds()) {
                target.backgrounds = getBackgrounds();
            }
            if (hasHasEdit()) {
                target.hasEdit = getHasEdit(target.hasEdit);
            }
        }
    }
}
