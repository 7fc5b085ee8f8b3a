package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.blog.base.BaseModel;
import com.prirara.tribe.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Member extends BaseModel implements Parcelable, Comparable {
    @SerializedName("id")
    public String id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("communityId")
    public String communityId;
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("followersCount")
    public int followersCount;
    @SerializedName("followingsCount")
    public int followingsCount;
    @SerializedName("level")
    public int level;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("onlineTimeLast24Hours")
    public int onlineTimeLast24Hours;
    @SerializedName("onlineTimeLast7Days")
    public int onlineTimeLast7Days;
    @SerializedName("reputation")
    public int reputation;
    @SerializedName("isFollowing")
    public boolean isFollowing;
    @SerializedName("isFollowingMe")
    public boolean isFollowingMe;
    @SerializedName("role")
    public String role;
    @SerializedName("community")
    public Community community;
    @SerializedName("mobilePhoneNumber")
    public String mobilePhoneNumber;
    @SerializedName("bio")
    public String bio;
    @SerializedName("gallery")
    public ArrayList<String> gallery;
    @SerializedName("userSig")
    public String userSig;
    @SerializedName("hasCheckedInToday")
    public boolean hasCheckedInToday;
    @SerializedName("featuredCount")
    public int featuredCount;
    @SerializedName("likedCount")
    public int likedCount;
    @SerializedName("postsCount")
    public int postsCount;

    @SerializedName("sessionToken")
    public String sessionToken;

    public Member() {
    }

    protected Member(Parcel in) {
        super(in);
        id = in.readString();
        userId = in.readString();
        avatarUrl = in.readString();
        communityId = in.readString();
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        followersCount = in.readInt();
        followingsCount = in.readInt();
        level = in.readInt();
        nickName = in.readString();
        onlineTimeLast24Hours = in.readInt();
        onlineTimeLast7Days = in.readInt();
        reputation = in.readInt();
        isFollowing = in.readByte() != 0;
        isFollowingMe = in.readByte() != 0;
        role = in.readString();
        sessionToken = in.readString();
        community = in.readParcelable(Community.class.getClassLoader());
        mobilePhoneNumber = in.readString();
        bio = in.readString();
        gallery = in.createStringArrayList();
        userSig = in.readString();
        hasCheckedInToday = in.readByte() != 0;
        featuredCount = in.readInt();
        likedCount = in.readInt();
        postsCount = in.readInt();
    }

    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    public String getLevelName() {
        if (community != null) {
            List<String> ranks = community.ranks == null ? new ArrayList<>() : community.ranks;
            if (level <= ranks.size() && level > 0) {
                return ranks.get(level - 1);
            }
        }
        return "";
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) return false;
        if (object instanceof Member) {
            return StringUtils.equalsNotBlank(id, ((Member) object).id);
        } else if (object instanceof ChatMember) {
            return StringUtils.equalsNotBlank(id, ((ChatMember) object).member.id);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(avatarUrl);
        dest.writeString(communityId);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeInt(followersCount);
        dest.writeInt(followingsCount);
        dest.writeInt(level);
        dest.writeString(nickName);
        dest.writeInt(onlineTimeLast24Hours);
        dest.writeInt(onlineTimeLast7Days);
        dest.writeInt(reputation);
        dest.writeByte(isFollowing ? (byte) 1 : (byte) 0);
        dest.writeByte(isFollowingMe ? (byte) 1 : (byte) 0);
        dest.writeString(role);
        dest.writeString(sessionToken);
        dest.writeParcelable(community, flags);
        dest.writeString(mobilePhoneNumber);
        dest.writeString(bio);
        dest.writeStringList(gallery);
        dest.writeString(userSig);
        dest.writeByte(hasCheckedInToday ? (byte) 1 : (byte) 0);
        dest.writeInt(featuredCount);
        dest.writeInt(likedCount);
        dest.writeInt(postsCount);
    }

    @Override
    public int compareTo(@NonNull Object object) {
        return compareRank((Member) object);
    }

    public int compareRank(@NonNull Member member) {
        return getRank() - member.getRank();
    }

    private int getRank() {
        switch (role) {
            case "Curator":
                return 2;
            case "Leader":
                return 1;
            case "User":
            case "B":
            default:
                return 3;
        }
    }
}
