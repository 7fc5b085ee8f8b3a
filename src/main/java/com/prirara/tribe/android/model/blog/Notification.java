/*
 * An entry in the notification center that records who acted (operator), the kind of action in
 * operationType ("Like", "Comment", "Follow" or "Collect"), and the object acted on; Gson loads it
 * and it travels as a Parcelable. Each display method switches on operationType. hasNoTarget
 * decides whether the object for that kind is missing, and getDisplayText then returns either
 * getDeleteText's text or getTitleText's title plus an excerpt of the post; getIconResId picks the
 * icon. operationType must be non-null before any of these is called, since a switch on a null
 * String throws NullPointerException. An unknown type gives empty text and icon id 0.
 */
package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.ResourceUtil;

import java.util.Date;

/**
 * Detail：通知中心实体
 */
public class Notification implements Parcelable {

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @SerializedName("id")
    public String id;
    @SerializedName("memberId")
    public String memberId;
    @SerializedName("operatorId")
    public String operatorId;
    @SerializedName("targetId")
    public String targetId;
    @SerializedName("read")
    public boolean read;
    @SerializedName("operationType")
    public String operationType;
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("updatedAt")
    public Date updatedAt;
    @SerializedName("operator")
    public Member operator;
    @SerializedName("member")
    public Member member;       // 关注我的人
    @SerializedName("like")
    public PostLike like;
    @SerializedName("post")
    public Blog post;
    @SerializedName("comment")
    public Comment comment;
    @SerializedName("collection")
    public MemberActivity collection;

    public Notification() {
    }

    protected Notification(Parcel in) {
        this.id = in.readString();
        this.memberId = in.readString();
        this.operatorId = in.readString();
        this.targetId = in.readString();
        this.read = in.readByte() != 0;
        this.operationType = in.readString();
        long tmpCreatedAt = in.readLong();
        // -1 marks a null date, matching writeToParcel. Here createdAt comes before updatedAt, the
        // reverse of ChatMessage, so each class's reader must follow its own writer.
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.operator = in.readParcelable(Member.class.getClassLoader());
        this.member = in.readParcelable(Member.class.getClassLoader());
        this.like = in.readParcelable(PostLike.class.getClassLoader());
        this.post = in.readParcelable(Blog.class.getClassLoader());
        this.comment = in.readParcelable(Comment.class.getClassLoader());
        this.collection = in.readParcelable(MemberActivity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.memberId);
        dest.writeString(this.operatorId);
        dest.writeString(this.targetId);
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeString(this.operationType);
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeParcelable(this.operator, flags);
        dest.writeParcelable(this.member, flags);
        dest.writeParcelable(this.like, flags);
        dest.writeParcelable(this.post, flags);
        dest.writeParcelable(this.comment, flags);
        dest.writeParcelable(this.collection, flags);
    }

    public String getDisplayText() {
        // A notification whose target object is missing shows only the deletion text, with no
        // title or excerpt.
        if (hasNoTarget()) {
            return getDeleteText();
        }

        String displayText = getTitleText();

        // For example, a "Like" on a post of type "Comment" gives the like-comment title plus "："
        // and the post's plain text. A "Comment" on a "Wall" post gives the wall title alone, and
        // for any other post type the post title is appended. With no post, only the title is
        // returned.
        switch (operationType) {
            case "Like":
            case "Comment":
            case "Collect":
                if (post != null) {
                    switch (post.postType) {
                        case "Comment":
                            displayText += "："
                                    + post.getPlainText();
                            break;
                        case "Wall":
                            break;
                        default:
                            displayText += "："
                                    + post.title;
                            break;
                    }
                }
                break;
            case "Follow":
                break;
        }

        return displayText;
    }

    /**
     * Returns "" for an operationType that matches no case.
     */
    private String getTitleText() {

        String titleText = "";

        switch (operationType) {
            case "Like":
                // Liking a post whose postType is "Comment" uses the comment-like wording. A null
                // post or any other type falls back to the general like text.
                titleText = (post != null && "Comment".equals(post.postType))
                        ? JalveVanApplication.getContext().getString(R.string.notification_like_comment_text)
                        : JalveVanApplication.getContext().getString(R.string.notification_like_text);
                break;
            case "Comment":
                // A comment on a "Wall" post uses the wall wording. A null post or any other type
                // gets the general comment text.
                titleText = (post != null && "Wall".equals(post.postType))
                        ? JalveVanApplication.getContext().getString(R.string.notification_wall_text)
                        : JalveVanApplication.getContext().getString(R.string.notification_comment_text);
                break;
            case "Follow":
                titleText = JalveVanApplication.getContext().getString(R.string.notification_follow_text);
                break;
            case "Collect":
                titleText = JalveVanApplication.getContext().getString(R.string.notification_collect_text);
                break;
        }

        return titleText;
    }

    public int getIconResId() {
        // Returns 0 when operationType matches no case, and 0 is not a valid drawable id.
        int iconResId = 0;

        switch (operationType) {
            case "Like":
                iconResId = R.drawable.ic_inform_like;
                break;
            case "Comment":
                iconResId = R.drawable.ic_inform_comment;
                break;
            case "Follow":
                iconResId = R.drawable.ic_inform_fans;
                break;
            case "Collect":
                iconResId = R.drawable.ic_inform_collect;
                break;
        }

        return iconResId;
    }

    public boolean hasNoTarget() {
        boolean hasNoTarget = false;

        // Each operation type is tied to one field that must be present: like, comment, member or
        // collection. Types that match no case count as having a target.
        switch (operationType) {
            case "Like":
                hasNoTarget = like != null ? false : true;
                break;
            case "Comment":
                hasNoTarget = comment != null ? false : true;
                break;
            case "Follow":
                hasNoTarget = member != null ? false : true;
                break;
            case "Collect":
                hasNoTarget = collection != null ? false : true;
                break;
        }

        return hasNoTarget;
    }

    public String getDeleteText() {
        // Android-generated resource ids are positive, so 0 means no case matched.
        int stringResID = 0;
        String deleteText = "";

        switch (operationType) {
            case "Like":
                stringResID = R.string.like;
                break;
            case "Comment":
                stringResID = R.string.comment;
                break;
            case "Follow":
                stringResID = R.string.follow;
                break;
            case "Collect":
                stringResID = R.string.collect;
                break;
        }

        // Only known types get a deletion message: notification_delte_template is filled with the
        // localized word for the operation, such as the like string for a "Like". Unknown types
        // return "".
        if (stringResID > 0) {
            deleteText = ResourceUtil.getString(R.string.notification_delte_template, ResourceUtil.getString(stringResID));
        }

        return deleteText;
    }
}
