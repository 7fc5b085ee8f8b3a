/*
 * A chat message, private or group, that Gson fills from the server and Android passes around as a
 * Parcelable; it also acts as a ShareItem so image messages can be shared. Every new instance
 * starts with a fresh UUID randomString, and equals treats two messages as the same when either
 * their ids or their randomStrings match. compareTo orders by updatedAt with the newest first,
 * while isOverFiveMinutesApart measures gaps by createdAt. Parcel reading and writing mirror each
 * other field by field.
 */
package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.share2.ShareItem;

import java.util.Date;
import java.util.UUID;

/**
 * Detail：聊天消息
 */
public class ChatMessage implements Parcelable, ShareItem, Comparable {

    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return new ChatMessage(in);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    @SerializedName("id")
    public String id;
    @SerializedName("randomString")
    public String randomString; // randomString 是随机生成的，id 相同或 randomString 相同即视为同一条消息
    @SerializedName("memberSender")
    public Member sender;
    @SerializedName("conversationReceiver")
    public Conversation conversationReceiver; // 接收的群组
    @SerializedName("memberReceiver")
    public Member receiver;                   // 接收的用户
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("updatedAt")
    public Date updatedAt;
    @SerializedName("content")
    public MessageContent content;      // 消息内容
    @SerializedName("type")
    public String type;                 // "Private"：私聊，"GroupMessage"：群聊
    @SerializedName("sendStatus")
    public int sendStatus;
    @SerializedName("showTime")
    public boolean showTime;
    /**
     * 是否显示背景
     */
    @SerializedName("hasBackground")
    public boolean hasBackground;

    public ChatMessage() {
        // A per-instance UUID gives equals a key to match on before the server has assigned an id.
        randomString = UUID.randomUUID().toString();
    }

    protected ChatMessage(Parcel in) {
        randomString = UUID.randomUUID().toString();
        id = in.readString();
        randomString = in.readString();
        sender = in.readParcelable(Member.class.getClassLoader());
        conversationReceiver = in.readParcelable(Conversation.class.getClassLoader());
        receiver = in.readParcelable(Member.class.getClassLoader());
        long tmpUpdatedAt = in.readLong();
        // -1 stands for a null date. The read order, updatedAt before createdAt, must match
        // writeToParcel.
        updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        sendStatus = in.readInt();
        content = in.readParcelable(MessageContent.class.getClassLoader());
        showTime = in.readByte() != 0;
        type = in.readString();
        hasBackground = in.readByte() != 0;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // The cast is unchecked, so comparing with anything other than a ChatMessage throws
        // ClassCastException.
        return compareByTime((ChatMessage) o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof ChatMessage) {
            ChatMessage message = (ChatMessage) o;
            // Either key is enough, so a message with a null id can still equal another that
            // carries the same randomString.
            return StringUtils.equalsNotBlank(id, message.id)
                    || StringUtils.equalsNotBlank(randomString, message.randomString);
        }

        return false;
    }

    public int compareByTime(@NonNull ChatMessage o) {
        // Putting the argument first gives descending order: if this message is at 10:05 and o is
        // at 10:00, the result is negative and this one sorts first. Both updatedAt values must be
        // non-null.
        return o.updatedAt.compareTo(updatedAt);
    }

    public boolean isSentByMe() {
        return sender != null
                && TextUtils.equals(UserSession.getCurrentMember().id, sender.id);
    }

    /**
     * @return 两条聊天消息的间隔时间是否超过5分钟
     */
    public boolean isOverFiveMinutesApart(ChatMessage message) {
        // Math.abs makes the result the same whichever message is newer. createdAt, because a
        // message built here to be sent has no updatedAt yet.
        long timeInMillis = Math.abs(createdAt.getTime() - message.createdAt.getTime());
        // Integer division drops the remainder: 5 min 59 s is 359000 ms, which gives 5 and is not
        // over, while a 6-minute gap gives 6 and is.
        long timeInMinute = timeInMillis / 1000L / 60L;
        return timeInMinute > 5L;
    }

    public boolean isReceivedBy(String receiverId) {
        // Both the group and the user receiver are checked, so one id matches a message sent
        // either to that group or to that user.
        return (conversationReceiver != null && TextUtils.equals(conversationReceiver.id, receiverId))
                || (receiver != null && TextUtils.equals(receiver.id, receiverId));
    }

    public String getReceiverId() {
        // A null type throws NullPointerException at the switch, and any type other than "Private"
        // or "GroupMessage" reaches the exception below. The receiver chosen by type must be
        // non-null.
        switch (type) {
            case "Private":
                return receiver.id;
            case "GroupMessage":
                return conversationReceiver.id;
        }
        throw new RuntimeException("receiver id cant be null");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(randomString);
        dest.writeParcelable(sender, flags);
        dest.writeParcelable(conversationReceiver, flags);
        dest.writeParcelable(receiver, flags);
        // Uses the same -1 convention for null that the parcel constructor reads back.
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeInt(sendStatus);
        dest.writeParcelable(content, flags);
        dest.writeByte(showTime ? (byte) 1 : (byte) 0);
        dest.writeString(type);
        dest.writeByte(hasBackground ? (byte) 1 : (byte) 0);
    }

    @Override
    public String getFilePath() {
        // Only image messages expose a local file; all other types return null.
        return "Image".equals(content.type) ? content.imagePath : null;
    }

    @Override
    public String getUrl() {
        // For image content, data holds the image URL; other types return null.
        return "Image".equals(content.type) ? content.data : null;
    }

    @Override
    public String getAuthorName() {
        // sender must be non-null here.
        return sender.nickName;
    }

    /**
     * Copies the server-side fields but keeps this object's randomString, sendStatus, showTime and
     * hasBackground. content is updated in place, so this.content must be non-null, and
     * MessageContent.copyFrom leaves its imagePath as it was.
     */
    public void copyFrom(ChatMessage message) {
        this.id = message.id;
        this.sender = message.sender;
        this.conversationReceiver = message.conversationReceiver;
        this.receiver = message.receiver;
        this.updatedAt = message.updatedAt;
        this.createdAt = message.createdAt;
        this.content.copyFrom(message.content);
        this.type = message.type;
    }

    public boolean hasNonGifImage() {
        // True when either the URL or the local path is non-empty and does not end in ".gif". For
        // example, data "a.gif" with imagePath "/b.jpg" still returns true.
        return "Image".equals(content.type) &&
                ((!TextUtils.isEmpty(content.data) && !content.data.endsWith(".gif"))
                        || (!TextUtils.isEmpty(content.imagePath) && !content.imagePath.endsWith(".gif")));
    }

    public boolean hasSender() {
        return sender != null;
    }
}
