/*
 * Moves FollowActivity's two fields through Android bundles. FollowBuilder writes an intent's
 * extras; FollowArgs reads them back and applies only the keys present. saveState and restoreState
 * copy the same fields into and out of a saved-instance bundle. The two paths use different key
 * names, so a saved-state bundle cannot be read with FollowArgs, nor intent extras with
 * restoreState.
 */
package com.prirara.tribe.android.module.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FollowIntents {

    public static Bundle saveState(FollowActivity target, Bundle state) {
        // A null bundle is replaced by a new one, so callers should use the return value rather
        // than the argument.
        if(state == null){
            state = new Bundle();
        }
        if (target.memberId != null) {
            state.putString("mMemberId", target.memberId);
        }

        // The flag is written every time, while a null memberId is simply left out.
        state.putBoolean("mIsFollow", target.followingMode);
        return state;
    }

    public static void restoreState(FollowActivity target, Bundle savedState) {
        if (savedState == null) return;
        if (savedState.containsKey("mMemberId")) {
            target.memberId = savedState.getString("mMemberId");
        }

        // A missing flag keeps the activity's current value instead of resetting it to false.
        target.followingMode = savedState.getBoolean("mIsFollow", target.followingMode);
    }

    public static FollowBuilder newBuilder() {
        return new FollowBuilder();
    }

    public static FollowArgs readArgs(Bundle bundle) {
        return new FollowArgs(bundle);
    }

    public static FollowArgs readArgsFromIntent(Intent intent) {
        // A null intent yields empty args, whose getters return null or the supplied default.
        return intent == null ? new FollowArgs(null) : readArgs(intent.getExtras());
    }

    public static class FollowArgs {
        private Bundle bundle;

        private FollowArgs(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasMemberId() {
            return !isEmpty() && bundle.containsKey("m_member_id");
        }

        public String getMemberId() {
            return isEmpty() ? null : bundle.getString("m_member_id");
        }

        public boolean hasFollowFlag() {
            return !isEmpty() && bundle.containsKey("m_is_follow");
        }

        public boolean getFollowFlag(boolean defValue) {
            return !isEmpty() ? bundle.getBoolean("m_is_follow", defValue) : defValue;
        }

        public void applyTo(FollowActivity target) {
            if (hasMemberId()) {
                target.memberId = getMemberId();
            }
            if (hasFollowFlag()) {
                // Each value is applied only when its key is present, so a field set earlier
                // survives an intent that omits it.
                target.followingMode = getFollowFlag(target.followingMode);
            }
        }
    }

    public static class FollowBuilder {
        private String memberId;
        /**
         * Boxed so that an unset flag stays null and is left out of the bundle rather than written
         * as false.
         */
        private Boolean followFlag;

        private FollowBuilder() {
        }

        public FollowBuilder setMemberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        public FollowBuilder setFollow(boolean followFlag) {
            this.followFlag = followFlag;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (memberId != null) {
                bundle.putString("m_member_id", memberId);
            }
            if (followFlag != null) {
                bundle.putBoolean("m_is_follow", followFlag);
            }
            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, FollowActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }
}
