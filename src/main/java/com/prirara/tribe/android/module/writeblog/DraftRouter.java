/*
 * Opens DraftActivity but carries no state for it. The builder's Bundle is always empty,
 * restoreState and applyTo have empty bodies, and the reader can only report whether its Bundle is
 * null.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class DraftRouter {

    /**
     * Returns the given saved state, or a new empty Bundle when that state is null, so the caller
     * never gets null.
     */
    public static Bundle orEmptyBundle(DraftActivity activity, Bundle savedInstanceState) {
        return savedInstanceState == null ? new Bundle() : savedInstanceState;
    }

    public static void restoreState(DraftActivity activity, Bundle bundle) {


    }

    public static class DraftIntentBuilder {
        private DraftIntentBuilder() {
        }

        /**
         * No extras are ever put here, so the launched activity receives an empty Bundle.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, DraftActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(createIntent(context));
        }
    }

    public static class DraftBundleReader {
        private Bundle bundle;

        private DraftBundleReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isBundleNull() {
            return bundle == null;
        }


        public void applyTo(DraftActivity activity) {

        }
    }

    public static DraftIntentBuilder builder() {
        return new DraftIntentBuilder();
    }

    public static DraftBundleReader readerFrom(Bundle bundle) {
        return new DraftBundleReader(bundle);
    }

    /**
     * A null Intent gives a reader over a null Bundle, so isBundleNull returns true. Otherwise the
     * reader wraps the Intent's extras, which may themselves be null.
     */
    public static DraftBundleReader readerFrom(Intent intent) {
        return intent == null ? new DraftBundleReader(null) : readerFrom(intent.getExtras());
    }

}
