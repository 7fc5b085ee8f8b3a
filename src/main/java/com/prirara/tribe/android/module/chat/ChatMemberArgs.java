/*
 * Moves the launch arguments of ChatMemberActivity through Intent extras under four keys:
 * participants, type, conversation id and a needSubmit flag. Builder writes only the values that
 * were set, and toIntent or start aims them at ChatMemberActivity. On the receiving side,
 * injectExtras or a Reader's inject copies each present key into the activity: participants into
 * existingMembers, conversation id into chatId and needSubmit into isEditMode. Missing keys leave
 * those fields at their current values.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.ChatMember;

import java.util.ArrayList;

public class ChatMemberArgs {
    /**
     * Key strings used both when writing in Builder and when reading in Reader and injectExtras,
     * so the two sides stay in step.
     */
    private interface Flags {
        String M_PARTICIPANTS = "m_participants";
        String M_TYPE = "m_type";
        String M_CONVERSATION_ID = "m_conversation_id";
        String M_NEED_SUBMIT = "m_need_submit";
    }

    /**
     * Reads directly from the extras bundle, and a null bundle changes nothing. The three object
     * fields are assigned only when their key exists, so an absent key never writes null over an
     * existing value.
     */
    public static void injectExtras(ChatMemberActivity chatMemberActivity, Bundle extras) {
        if (null != extras) {
            if (extras.containsKey(Flags.M_PARTICIPANTS)) {
                chatMemberActivity.existingMembers = extras.getParcelableArrayList(Flags.M_PARTICIPANTS);
            }
            if (extras.containsKey(Flags.M_TYPE)) {
                chatMemberActivity.mType = extras.getString(Flags.M_TYPE);
            }
            if (extras.containsKey(Flags.M_CONVERSATION_ID)) {
                chatMemberActivity.chatId = extras.getString(Flags.M_CONVERSATION_ID);
            }
            // With no Flags.M_NEED_SUBMIT key, isEditMode keeps its current value.
            chatMemberActivity.isEditMode = extras.getBoolean(Flags.M_NEED_SUBMIT, chatMemberActivity.isEditMode);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    /**
     * A null intent, or an intent without extras, produces an empty Reader whose has methods all
     * return false.
     */
    public static Reader reader(Intent intent) {
        if (null == intent) {
            return new Reader(null);
        }
        return reader(intent.getExtras());
    }

    /**
     * Wraps a bundle that may be null; get methods fall back to null or the caller's default when
     * it is absent, so check the matching has method before trusting a null result.
     */
    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return null == bundle;
        }

        public boolean hasParticipants() {
            return !isEmpty() && bundle.containsKey(Flags.M_PARTICIPANTS);
        }

        /**
         * Null both for a missing bundle and for a missing key.
         */
        public ArrayList<ChatMember> getParticipants() {
            return isEmpty() ? null : bundle.getParcelableArrayList(Flags.M_PARTICIPANTS);
        }

        public boolean hasType() {
            return !isEmpty() && bundle.containsKey(Flags.M_TYPE);
        }

        public String getType() {
            return isEmpty() ? null : bundle.getString(Flags.M_TYPE);
        }

        public boolean hasConversationId() {
            return !isEmpty() && bundle.containsKey(Flags.M_CONVERSATION_ID);
        }


        public String getConversationId() {
            return isEmpty() ? null : bundle.getString(Flags.M_CONVERSATION_ID);
        }


        public boolean hasNeedSubmit() {
            return !isEmpty() && bundle.containsKey(Flags.M_NEED_SUBMIT);
        }


        /**
         * Example: an empty Reader returns defValue, so getNeedSubmit(false) gives false; a bundle
         * holding true under M_NEED_SUBMIT gives true for either default.
         */
        public boolean getNeedSubmit(boolean defValue) {
            return isEmpty() ? defValue : bundle.getBoolean(Flags.M_NEED_SUBMIT, defValue);
        }

        /**
         * Mirrors injectExtras but reads from this Reader's bundle, which may come from
         * reader(Intent).
         */
        public void inject(ChatMemberActivity chatMemberActivity) {
            if (this.hasParticipants()) {
                chatMemberActivity.existingMembers = this.getParticipants();
            }
            if (this.hasType()) {
                chatMemberActivity.mType = this.getType();
            }
            if (this.hasConversationId()) {
                chatMemberActivity.chatId = this.getConversationId();
            }
            if (this.hasNeedSubmit()) {
                chatMemberActivity.isEditMode = this.getNeedSubmit(chatMemberActivity.isEditMode);
            }
        }

    }

    public static class Builder {
        private ArrayList<ChatMember> participants;
        private String type;
        private String conversationId;
        /**
         * Boxed so that needSubmit never called leaves null and no key is written; calling
         * needSubmit(false) does write an explicit false.
         */
        private Boolean needSubmit;

        private Builder() {
        }

        public Builder participants(ArrayList<ChatMember> participants) {
            this.participants = participants;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder conversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public Builder needSubmit(boolean needSubmit) {
            this.needSubmit = needSubmit;
            return this;
        }



        /**
         * Each non-null field becomes one entry; with nothing set the bundle is empty.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            if (null != participants) {
                bundle.putParcelableArrayList(Flags.M_PARTICIPANTS, participants);
            }

            if (null != type) {
                bundle.putString(Flags.M_TYPE, type);
            }

            if (null != conversationId) {
                bundle.putString(Flags.M_CONVERSATION_ID, conversationId);
            }

            if (null != needSubmit) {
                bundle.putBoolean(Flags.M_NEED_SUBMIT, needSubmit);
            }

            return bundle;
        }

        /**
         * Explicit intent for ChatMemberActivity with the toBundle result as extras.
         */
        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, ChatMemberActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        /**
         * Starts the activity from the given context with no extra intent flags.
         */
        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

}
