/*
 * Helpers for opening RegisterActivity and reading its launch data. No values are written to or
 * read from the intent or bundle: the extras are always empty, and both inject and restoreState do
 * nothing.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RegisterActivityHelper {
    /**
     * Returns the given bundle, or a new empty one when it is null, so callers never get null.
     */
    public static Bundle ensureBundle(RegisterActivity target, Bundle bundle) {
        return bundle == null ? new Bundle() : bundle;
    }

    public static IntentBuilder newIntentBuilder() {
        return new IntentBuilder();
    }

    public static ExtrasReader fromBundle(Bundle inputBundle) {
        return new ExtrasReader(inputBundle);
    }

    public static ExtrasReader fromIntent(Intent intent) {
        // A null intent yields a reader with no bundle. Android's getExtras returns null for an
        // intent without extras, which gives the same result.
        return intent == null ? new ExtrasReader(null) : fromBundle(intent.getExtras());
    }

    /**
     * Nothing is saved, so nothing is restored; nicknameOccupied is lost on recreation and comes
     * back on the next availability check.
     */
    public static void restoreState(RegisterActivity target, Bundle savedState) {
    }

    public static class IntentBuilder {
        private IntentBuilder() {
        }

        public Bundle createExtras() {
            return new Bundle();
        }

        /**
         * Targets RegisterActivity and attaches the empty extras from createExtras.
         */
        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtras(createExtras());
            return intent;
        }

        public void startIntent(Context context) {
            context.startActivity(createIntent(context));
        }
    }

    public static class ExtrasReader {
        private Bundle bundle;

        private ExtrasReader(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * True only when no bundle was supplied, not when the bundle exists but holds no keys.
         */
        public boolean isEmpty() {
            return bundle == null;
        }

        public void inject(RegisterActivity target) {
        }

    }

}
