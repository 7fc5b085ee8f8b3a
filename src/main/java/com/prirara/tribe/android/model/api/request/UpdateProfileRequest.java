package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of PATCH members/me (EditProfilePresenterImpl.saveProfile): the profile fields to change;
 * a null field is left out and stays as it is.
 */
public class UpdateProfileRequest {

    @SerializedName("nickName")
    public String nickName;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    /**
     * An empty list is not null, so it is still sent, unlike a null gallery.
     */
    @SerializedName("gallery")
    public ArrayList<String> gallery;
    @SerializedName("bio")
    public String bio;

    public UpdateProfileRequest(String nickName, String avatarUrl, ArrayList<String> gallery, String bio) {
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.gallery = gallery;
        this.bio = bio;
    }
}
