package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.util.StringUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The raw Comparable lets compareTo take any Object, but it casts the argument to Conversation.
 */
public class Conversation implements Parcelable, Comparable {

    @com.google.gson.annotations.SerializedName("id")
    public String id;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("participants")
    public List<ChatMember> participants;
    @com.google.gson.annotations.SerializedName("ownerId")
    public String ownerId;
    @com.google.gson.annotations.SerializedName("lastMessagedAt")
    public Date lastMessagedAt;
    @com.google.gson.annotations.SerializedName("createdAt")
    public Date createdAt;
    @com.google.gson.annotations.SerializedName("updatedAt")
    public Date updatedAt;
    @com.google.gson.annotations.SerializedName("mutedParticipants")
    public List<String> mutedParticipants;
    @com.google.gson.annotations.SerializedName("conversationType")
    public String conversationType;
    @com.google.gson.annotations.SerializedName("communityId")
    public String communityId;
    @com.google.gson.annotations.SerializedName("conversationNotice")
    public String conversationNotice;
    @com.google.gson.annotations.SerializedName("unreadCount")
    public int unreadCount;
    @com.google.gson.annotations.SerializedName("coverImage")
    public String coverImage;
    @com.google.gson.annotations.SerializedName("lastMessage")
    public String lastMessage;

    public Conversation() {
    }

    // Whether the message is addressed to this conversation
    public boolean isMessageVisible(ChatMessage message) {
        // Switching on a null conversationType throws NullPointerException, and unknown types
        // match nothing. The group types "Public" and "Private" accept GroupMessage sent to this
        // id. "1v1" accepts messages whose type is "Private", which is a different meaning of the
        // same word.
        switch (conversationType) {
            case "Public":
            case "Private":
                return "GroupMessage".equals(message.type)
                        && message.conversationReceiver != null
                        && StringUtils.equalsNotBlank(id, message.conversationReceiver.id);
            case "1v1":
                return "Private".equals(message.type)
                        && message.receiver != null
                        && StringUtils.equalsNotBlank(id, message.receiver.id);
            default:
                return false;
        }
    }

    public String getDisplayTitle() {
        // Example: name "Team" with 3 participants gives "Team(3)". participants must be non-null.
        return String.format(Locale.getDefault(), "%s(%s)", name, participants.size());
    }

    public String getUnreadCountText() {
        // 0 gives an empty string, 1 to 99 gives the number, and anything above 99 gives "99+". A
        // negative count prints as is.
        return unreadCount == 0 ? (
                "") : (unreadCount > 99 ? "99+" : (String.valueOf(unreadCount)));
    }


    public boolean hasCoverImage() {
        return !StringUtils.isBlank(coverImage);
    }

    /**
     * userId must be non-null. The owner check runs first, so the owner gets "Owner" even when
     * also listed among participants.
     */
    public String getMemberRole(String userId) {
        if (userId.equals(ownerId)) {
            return "Owner";
        }
        for (ChatMember chatMember : participants) {
            if (chatMember.member.id.equals(userId)) {
                return "member";
            }
        }
        return "stranger";
    }


    @Override
    public boolean equals(Object o) {
        // Blank or null ids are never equal, not even to the same object.
        return o != null
                && o instanceof Conversation
                && StringUtils.equalsNotBlank(id, ((Conversation) o).id);
    }

    /**
     * Falls back to the first participant when none matches ownerId, so participants must then be
     * non-empty.
     */
    public Member getOwner() {
        for (ChatMember chatMember : participants) {
            if (StringUtils.equalsNotBlank(ownerId, chatMember.member.id)) {
                return chatMember.member;
            }
        }
        return participants.get(0).member;
    }


    /**
     * Reads in the order writeToParcel writes, and -1 marks a null date.
     */
    protected Conversation(Parcel in) {
        id = in.readString();
        name = in.readString();
        participants = in.createTypedArrayList(ChatMember.CREATOR);
        ownerId = in.readString();
        long tmpLastMessagedAt = in.readLong();
        lastMessagedAt = tmpLastMessagedAt == -1 ? null : new Date(tmpLastMessagedAt);
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        mutedParticipants = in.createStringArrayList();
        conversationType = in.readString();
        communityId = in.readString();
        conversationNotice = in.readString();
        unreadCount = in.readInt();
        coverImage = in.readString();
        lastMessage = in.readString();
    }

    // Orders the most recently active conversation first
    public int compareLastMessagedAt(@NonNull Conversation conversation) {
        return conversation.lastMessagedAt.compareTo(this.lastMessagedAt);
    }

    @Override
    public int compareTo(@NonNull Object another) {
        return compareLastMessagedAt((Conversation) another);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(participants);
        dest.writeString(ownerId);
        dest.writeLong(lastMessagedAt != null ? lastMessagedAt.getTime() : -1);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
        dest.writeStringList(mutedParticipants);
        dest.writeString(conversationType);
        dest.writeString(communityId);
        dest.writeString(conversationNotice);
        dest.writeInt(unreadCount);
        dest.writeString(coverImage);
        dest.writeString(lastMessage);
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
