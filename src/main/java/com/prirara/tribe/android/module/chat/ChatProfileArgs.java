/*
 * Passes one Parcelable Conversation to ChatProfileActivity under M_CONVERSATION. Builder writes
 * it only when it is non-null, and toIntent or start target ChatProfileActivity. Reader and
 * injectExtras both read that same key and assign the value to the activity's conversation field.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Conversation;

public class ChatProfileArgs {
    private interface Flags {
        String M_CONVERSATION = "m_conversation";
    }

    // this key differs from the extra key used by Reader and Builder
    public static void injectExtras(ChatProfileActivity chatProfileActivity, Bundle extras) {
        // With a null bundle or no Flags.M_CONVERSATION key, the field is left unchanged.
        if (null != extras) {
            // The key check keeps an existing conversation in place rather than replacing it with
            // null when the extra was not sent.
            if (extras.containsKey(Flags.M_CONVERSATION)) {
                chatProfileActivity.conversation = extras.getParcelable(Flags.M_CONVERSATION);
            }
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    /**
     * A null intent or intent without extras gives an empty Reader, so inject becomes a no-op.
     */
    public static Reader reader(Intent intent) {
        if (null == intent) {
            return new Reader(null);
        }
        return reader(intent.getExtras());
    }

    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return null == bundle;
        }

        public boolean hasConversation() {
            return !isEmpty() && bundle.containsKey(Flags.M_CONVERSATION);
        }

        /**
         * Returns null for an absent bundle as well as for an absent key; use hasConversation to
         * distinguish.
         */
        public Conversation getConversation() {
            return isEmpty() ? null : bundle.getParcelable(Flags.M_CONVERSATION);
        }

        /**
         * Same effect as injectExtras, but works from the Reader's bundle.
         */
        public void inject(ChatProfileActivity chatProfileActivity) {
            if (this.hasConversation()) {
                chatProfileActivity.conversation = this.getConversation();
            }
        }

    }

    public static class Builder {
        private Conversation conversation;

        private Builder() {
        }

        public Builder conversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        /**
         * An unset conversation leaves the bundle empty, so the receiving activity keeps its own
         * conversation value.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            if (null != conversation) {
                bundle.putParcelable(Flags.M_CONVERSATION, conversation);
            }

            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, ChatProfileActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

}
