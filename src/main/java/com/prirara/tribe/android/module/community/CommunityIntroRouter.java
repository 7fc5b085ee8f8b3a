/*
 * Carries a Community between the intro activity, its launch intent and its saved-state bundle.
 * The builder writes the community as a Parcelable extra under "m_community", and the args reader
 * reads that key back to inject it into the activity. Saved instance state uses a separate key,
 * "mCommunity", so launch arguments and saved state never share an entry. A null community is not
 * written, and a missing key leaves the host's field unchanged.
 */
package com.prirara.tribe.android.module.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Community;

public class CommunityIntroRouter {
    public static Bundle saveState(CommunityIntroActivity host, Bundle state) {
        // A null state gets a fresh bundle, so callers must use the returned bundle rather than
        // assume their argument was filled.
        Bundle outState = state;
        if (outState == null) {
            outState = new Bundle();
        }
        if (host.community != null) {
            outState.putParcelable("mCommunity", host.community);
        }

        return outState;
    }

    public static void restoreState(CommunityIntroActivity host, Bundle savedState) {
        if (savedState != null && savedState.containsKey("mCommunity")) {
            host.community = savedState.getParcelable("mCommunity");
        }
    }

    public static CommunityIntentBuilder builder() {
        return new CommunityIntentBuilder();
    }

    public static CommunityArgsReader fromBundle(Bundle args) {
        return new CommunityArgsReader(args);
    }

    public static CommunityArgsReader fromIntent(Intent intent) {
        // A null intent yields a reader over no bundle, whose hasCommunity is false and
        // getCommunity returns null.
        return intent == null ? new CommunityArgsReader(null) : fromBundle(intent.getExtras());
    }

    public static class CommunityArgsReader {
        private Bundle bundle;

        private CommunityArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasCommunity() {
            return !this.isEmpty() && bundle.containsKey("m_community");
        }

        public Community getCommunity() {
            return this.isEmpty() ? null : bundle.getParcelable("m_community");
        }

        /**
         * Only overwrites the host's field when the key is present, so a community already on the
         * host survives arguments that lack one.
         */
        public void injectInto(CommunityIntroActivity host) {
            if (this.hasCommunity()) {
                host.community = this.getCommunity();
            }
        }
    }

    public static class CommunityIntentBuilder {
        private Community community;

        private CommunityIntentBuilder() {

        }

        public CommunityIntentBuilder withCommunity(Community mCommunity) {
            this.community = mCommunity;
            return this;
        }

        public Bundle toBundle() {
            Bundle result = new Bundle();
            // Skipping a null community means the reader later sees no "m_community" key instead
            // of a stored null.
            if (this.community != null) {
                result.putParcelable("m_community", community);
            }

            return result;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, CommunityIntroActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }
}
