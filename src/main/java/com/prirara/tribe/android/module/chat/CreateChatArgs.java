/*
 * Passes an optional origin Conversation to CreateChatActivity under M_ORIGIN_CONVERSATION.
 * Builder writes it only when it is non-null and builds an explicit intent for CreateChatActivity.
 * Reader reads it back, and inject stores it in the activity's existingConversation field only
 * when the key is present.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Conversation;

public class CreateChatArgs {
    private interface Flags {
        String M_ORIGIN_CONVERSATION = "m_origin_conversation";
    }

    public static void injectExtras(CreateChatActivity createChatActivity, Bundle extras) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    /**
     * A null intent or missing extras gives an empty Reader, so hasOriginConversation returns
     * false.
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

        public boolean hasOriginConversation() {
            return !isEmpty() && bundle.containsKey(Flags.M_ORIGIN_CONVERSATION);
        }


        /**
         * Null when the bundle is absent or has no origin conversation.
         */
        public Conversation getOriginConversation() {
            return isEmpty() ? null : bundle.getParcelable(Flags.M_ORIGIN_CONVERSATION);
        }

        /**
         * With no origin key the existingConversation field keeps its current value.
         */
        public void inject(CreateChatActivity createChatActivity) {
            if (this.hasOriginConversation()) {
                createChatActivity.existingConversation = this.getOriginConversation();
            }
        }

    }

    public static class Builder {
        private Conversation originConversation;

        private Builder() {
        }

        public Builder originConversation(Conversation originConversation) {
            this.originConversation = originConversation;
            return this;
        }

        /**
         * Building with a null origin conversation yields an empty bundle.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            if (null != originConversation) {
                bundle.putParcelable(Flags.M_ORIGIN_CONVERSATION, originConversation);
            }

            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, CreateChatActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

}
