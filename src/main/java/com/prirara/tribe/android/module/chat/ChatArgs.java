/*
 * Carries one Parcelable Conversation to ChatActivity under the M_CONVERSATION key. Builder puts
 * it in only when it is non-null and wraps the bundle in an explicit intent for ChatActivity.
 * Reader reads it back from a bundle or an intent, and inject assigns it to the activity's
 * conversation field only when the key is present.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Conversation;

public class ChatArgs {
    private interface Flags {
        String M_CONVERSATION = "m_conversation";
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    /**
     * A null intent or null extras gives an empty Reader, so hasConversation is false and inject
     * changes nothing.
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
         * Null when the bundle is absent or holds no conversation; hasConversation tells these
         * cases apart from a stored value.
         */
        public Conversation getConversation() {
            return isEmpty() ? null : bundle.getParcelable(Flags.M_CONVERSATION);
        }

        public void inject(ChatActivity chatActivity) {
            if (this.hasConversation()) {
                chatActivity.conversation = this.getConversation();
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
         * With no conversation set the bundle stays empty, and ChatActivity keeps whatever
         * conversation value it already has.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            if (null != conversation) {
                bundle.putParcelable(Flags.M_CONVERSATION, conversation);
            }

            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

}
