/*
 * Holds one user's place in a chat conversation: the conversation id, whether it is muted, and the
 * Member. Gson fills it by the serialized names, and it travels between Android components as a
 * Parcelable whose constructor reads fields in the order writeToParcel writes them, so the two
 * must change together.
 */
package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Detail：聊天用户
 */
public class ChatMember implements Parcelable {

    public static final Creator<ChatMember> CREATOR = new Creator<ChatMember>() {
        @Override
        public ChatMember createFromParcel(Parcel in) {
            return new ChatMember(in);
        }

        @Override
        public ChatMember[] newArray(int size) {
            return new ChatMember[size];
        }
    };

    @SerializedName("conversationId")
    public String conversationId;
    @SerializedName("muted")
    public boolean muted;
    @SerializedName("member")
    public Member member;

    public ChatMember() {
    }

    protected ChatMember(Parcel in) {
        this.conversationId = in.readString();
        // muted travels as one byte, and any non-zero byte reads back as true.
        this.muted = in.readByte() != 0;
        this.member = in.readParcelable(Member.class.getClassLoader());
    }

    /**
     * muted is left at its default of false.
     */
    public static ChatMember create(String conversationId, Member member) {
        ChatMember chatMember = new ChatMember();
        chatMember.conversationId = conversationId;
        chatMember.member = member;
        return chatMember;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conversationId);
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.member, flags);
    }
}
