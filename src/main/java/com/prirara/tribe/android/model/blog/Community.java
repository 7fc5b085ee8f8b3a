/*
 * Holds one community's data, filled from JSON by Gson through the SerializedName keys, and moves
 * it between Android components as a Parcel. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them, each after the BaseModel part handled by super, so adding
 * or reordering a field means changing both methods together. Dates cross the Parcel as
 * millisecond longs, with -1 standing for null. isValid decides whether the community has every
 * field needed for display, and getFirstSplashImage relies on the splash list that check requires.
 */
package com.prirara.tribe.android.model.blog;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.prirara.tribe.android.model.blog.base.BaseModel;
import com.prirara.tribe.android.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;

public class Community extends BaseModel {

    @com.google.gson.annotations.SerializedName("headerImage")
    public String headerImage;
    @com.google.gson.annotations.SerializedName("id")
    public String id;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("tagline")
    public String tagline;
    @com.google.gson.annotations.SerializedName("iconUrl")
    public String iconUrl;
    @com.google.gson.annotations.SerializedName("welcomeMessage")
    public String welcomeMessage;
    @com.google.gson.annotations.SerializedName("description")
    public String description;
    @com.google.gson.annotations.SerializedName("leader")
    public Member leader;
    /**
     * A primitive int, so it stays 0 when the JSON has no membersCount key.
     */
    @com.google.gson.annotations.SerializedName("membersCount")
    public int membersCount;
    @com.google.gson.annotations.SerializedName("createdAt")
    public Date createdAt;
    @com.google.gson.annotations.SerializedName("updatedAt")
    public Date updatedAt;
    @com.google.gson.annotations.SerializedName("loginBackgroundImage")
    public String loginBackgroundImage;
    @com.google.gson.annotations.SerializedName("drawerBackgroundImage")
    public String drawerBackgroundImage;
    @com.google.gson.annotations.SerializedName("themeColor")
    public String themeColor;
    /**
     * These lists stay null when the JSON omits their keys, and isValid treats null the same as
     * empty.
     */
    @com.google.gson.annotations.SerializedName("splashImages")
    public ArrayList<String> splashImages;
    @com.google.gson.annotations.SerializedName("ranks")
    public ArrayList<String> ranks;
    @com.google.gson.annotations.SerializedName("introImages")
    public ArrayList<String> introImages;
    @com.google.gson.annotations.SerializedName("flagImage")
    public String flagImage;


    public Community() {
    }

    /**
     * Java string concatenation turns a null name into the text "null" followed by the suffix, so
     * this never returns null.
     */
    public String getDisplayName() {
        return name + "x星河论坛";
    }

    /**
     * Returns true only when every checked string is non-empty, every list is non-empty and leader
     * is set. tagline, membersCount, createdAt and updatedAt are not checked. A true result means
     * splashImages has at least one element, so getFirstSplashImage will not throw.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(headerImage)
                && !CollectionUtils.isEmpty(ranks)
                && !TextUtils.isEmpty(id)
                && !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(iconUrl)
                && !TextUtils.isEmpty(loginBackgroundImage)
                && !TextUtils.isEmpty(drawerBackgroundImage)
                && !TextUtils.isEmpty(themeColor)
                && !CollectionUtils.isEmpty(splashImages)
                && !CollectionUtils.isEmpty(introImages)
                && !TextUtils.isEmpty(flagImage)
                && !TextUtils.isEmpty(welcomeMessage)
                && !TextUtils.isEmpty(description)
                && leader != null;
    }

    /**
     * Throws NullPointerException when splashImages is null and IndexOutOfBoundsException when it
     * is empty; call isValid first.
     */
    public String getFirstSplashImage() {
        return splashImages.get(0);
    }


    /**
     * super(in) runs first because writeToParcel lets the superclass write before this class's
     * fields.
     */
    protected Community(Parcel in) {
        super(in);
        headerImage = in.readString();
        id = in.readString();
        name = in.readString();
        tagline = in.readString();
        iconUrl = in.readString();
        welcomeMessage = in.readString();
        description = in.readString();
        // The Member class loader is passed so the Parcel can find and build the nested Member.
        leader = in.readParcelable(Member.class.getClassLoader());
        membersCount = in.readInt();
        // -1 is the marker writeToParcel writes for a null date, so it maps back to null here.
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        loginBackgroundImage = in.readString();
        drawerBackgroundImage = in.readString();
        themeColor = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a null list
        // survives the round trip.
        splashImages = in.createStringArrayList();
        ranks = in.createStringArrayList();
        introImages = in.createStringArrayList();
        flagImage = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(headerImage);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(tagline);
        dest.writeString(iconUrl);
        dest.writeString(welcomeMessage);
        dest.writeString(description);
        dest.writeParcelable(leader, flags);
        dest.writeInt(membersCount);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
        dest.writeString(loginBackgroundImage);
        dest.writeString(drawerBackgroundImage);
        dest.writeString(themeColor);
        dest.writeStringList(splashImages);
        dest.writeStringList(ranks);
        dest.writeStringList(introImages);
        dest.writeString(flagImage);
    }

    /**
     * Android looks up this static CREATOR field to rebuild a Community from a Parcel and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<Community> CREATOR = new Parcelable.Creator<Community>() {
        @Override
        public Community createFromParcel(Parcel in) {
            return new Community(in);
        }

        @Override
        public Community[] newArray(int size) {
            return new Community[size];
        }
    };
}
