/*
 * Builds and reads the launch arguments for SettingsActivity. A builder turns an empty argument
 * set into a Bundle and an Intent, and can start the activity. A reader wraps an incoming Bundle
 * or the extras of an Intent.
 */
package com.prirara.tribe.android.module.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SettingsRouter {

    public static void restoreState(SettingsActivity settingsActivity, Bundle savedInstanceState) {

    }

    /**
     * Returns the given saved state unchanged, or a fresh empty Bundle when it is null, so callers
     * can write into the result without a null check.
     */
    public static Bundle ensureBundle(SettingsActivity settingsActivity, Bundle savedInstanceState) {
        return savedInstanceState == null ? new Bundle() : savedInstanceState;
    }


    public static SettingsArgsBuilder newBuilder() {
        return new SettingsArgsBuilder();
    }

    public static class SettingsArgsBuilder {

        private SettingsArgsBuilder() {
        }


        /**
         * The builder has no fields to set, so this Bundle always comes back empty.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, SettingsActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

    public static SettingsArgsReader readerOf(Bundle bundle) {
        return new SettingsArgsReader(bundle);
    }

    public static SettingsArgsReader readerFrom(Intent intent) {
        // A null Intent, or an Intent with no extras, gives a reader over a null Bundle, so
        // isEmpty reports true.
        return intent == null ? new SettingsArgsReader(null) : readerOf(intent.getExtras());
    }


    public static class SettingsArgsReader {
        private Bundle bundle;

        private SettingsArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Empty means no Bundle was supplied at all, not a Bundle without keys.
         */
        public boolean isEmpty() {
            return bundle == null;
        }

        public void applyTo(SettingsActivity settingsActivity) {
        }
    }

}
