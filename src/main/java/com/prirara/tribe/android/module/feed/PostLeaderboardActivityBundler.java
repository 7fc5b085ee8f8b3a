/*
 * Launches PostLeaderboardActivity using the same pack, unpack, Reader and Builder shape as the
 * other bundlers, but it carries no values. Every bundle it writes is empty, and reading changes
 * nothing. builder().start(context) builds an explicit intent for the activity and starts it.
 */
package com.prirara.tribe.android.module.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PostLeaderboardActivityBundler {
    public static Bundle pack(PostLeaderboardActivity injectable, Bundle bundle) {
        // Returns the given bundle untouched, or a new empty one when it is null, so callers can
        // always use the result.
        if (bundle == null) bundle = new Bundle();


        return bundle;
    }

    public static void unpack(PostLeaderboardActivity injectable, Bundle bundle) {
        if (bundle == null) return;


    }

    public static PostLeaderboardActivityBundler.Builder builder() {
        return new PostLeaderboardActivityBundler.Builder();
    }

    public static PostLeaderboardActivityBundler.Reader readerFromBundle(Bundle bundle) {
        return new PostLeaderboardActivityBundler.Reader(bundle);
    }

    public static PostLeaderboardActivityBundler.Reader readerFromIntent(Intent intent) {
        // A null intent still gives a usable Reader whose isNull returns true.
        if (intent == null) return new PostLeaderboardActivityBundler.Reader(null);

        return readerFromBundle(intent.getExtras());
    }

    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Nothing is read, so the activity's state is left as it was whatever the bundle holds.
         */
        public void inject(PostLeaderboardActivity injectable) {

        }
    }

    public static class Builder {
        private Builder() {
        }


        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, PostLeaderboardActivity.class);
            intent.putExtras(toBundle());

            return intent;
        }

        /**
         * Convenience method for {@link #toIntent(android.content.Context)}
         * and {@link android.content.Context#startActivity(android.content.Intent)}.
         */
        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }
}
