/*
 * Moves the launch arguments of ChatAllMemberActivity through Intent extras under the four keys in
 * Flags. A caller fills a Builder from newBuilder and then calls toBundle, toIntent or start. The
 * receiving side either passes its extras bundle to injectExtras or gets a Reader from reader(...)
 * and calls inject. Both read paths copy only keys that are present, so the activity keeps its own
 * defaults for anything not sent. The needSubmit value travels under M_NEED_SUBMIT and lands in
 * the activity's isOwner field.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.ChatMember;

import java.util.ArrayList;

public class ChatAllMemberArgs {
    /**
     * Key strings shared by the writer (Builder) and both readers (Reader and injectExtras), so
     * renaming a key here changes every side at once and they stay matched.
     */
    private interface Flags {
        String M_PARTICIPANTS = "m_participants";
        String M_TYPE = "m_type";
        String M_CONVERSATION_ID = "m_conversation_id";
        String M_NEED_SUBMIT = "m_need_submit";
    }

    /**
     * Copies present extras straight into the activity's fields, and a null bundle leaves every
     * field untouched. Participants, type and conversation id are assigned only when their key
     * exists, so a missing key never overwrites a field with null.
     */
    public static void injectExtras(ChatAllMemberActivity allMemberActivity, Bundle extras) {
        if (null != extras) {
            if (extras.containsKey(Flags.M_PARTICIPANTS)) {
                allMemberActivity.members = extras.getParcelableArrayList(Flags.M_PARTICIPANTS);
            }
            if (extras.containsKey(Flags.M_TYPE)) {
                allMemberActivity.mType = extras.getString(Flags.M_TYPE);
            }
            if (extras.containsKey(Flags.M_CONVERSATION_ID)) {
                allMemberActivity.conversationId = extras.getString(Flags.M_CONVERSATION_ID);
            }
            // With no Flags.M_NEED_SUBMIT key, isOwner keeps its current value.
            allMemberActivity.isOwner = extras.getBoolean(Flags.M_NEED_SUBMIT, allMemberActivity.isOwner);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    /**
     * A null intent, or one whose getExtras returns null, yields an empty Reader whose has methods
     * all return false.
     */
    public static Reader reader(Intent intent) {
        if (null == intent) {
            return new Reader(null);
        }
        return reader(intent.getExtras());
    }

    /**
     * Read-only view of a bundle that may be null: each has method reports whether a key is
     * present, and each get method returns null, or the given default, when the bundle is absent.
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
         * Returns null both when the bundle is null and when the key is missing, so call
         * hasParticipants to tell an absent list from a stored one.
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
         * Example: with no bundle, getNeedSubmit(true) returns true; with a bundle holding false
         * under M_NEED_SUBMIT it returns false whatever defValue is.
         */
        public boolean getNeedSubmit(boolean defValue) {
            return isEmpty() ? defValue : bundle.getBoolean(Flags.M_NEED_SUBMIT, defValue);
        }

        /**
         * Same mapping as injectExtras: participants go to members, type to mType, conversation id
         * to conversationId and needSubmit to isOwner, each only when its key is present.
         */
        public void inject(ChatAllMemberActivity allMemberActivity) {
            if (this.hasParticipants()) {
                allMemberActivity.members = this.getParticipants();
            }
            if (this.hasType()) {
                allMemberActivity.mType = this.getType();
            }
            if (this.hasConversationId()) {
                allMemberActivity.conversationId = this.getConversationId();
            }
            if (this.hasNeedSubmit()) {

                allMemberActivity.isOwner = this.getNeedSubmit(allMemberActivity.isOwner);
            }
        }


    }

    public static class Builder {
        private ArrayList<ChatMember> participants;
        private String type;
        private String conversationId;
        /**
         * Boxed Boolean, so an unset flag stays null and toBundle omits the key; the receiver then
         * keeps its own isOwner value instead of reading false.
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
         * Writes only non-null fields, so a Builder with nothing set produces an empty bundle and
         * every reader leaves the activity unchanged.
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
         * Explicit intent aimed at ChatAllMemberActivity, carrying the bundle from toBundle as its
         * extras.
         */
        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, ChatAllMemberActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        /**
         * Launches the intent from the given context without adding any intent flags.
         */
        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

}
