package com.kyleduo.pin.net.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kyleduo.pin.net.model.BaseModel;

/**
 * Profile of a user, as returned inside UserInfo.
 */
public class Profile extends BaseModel {
    /**
     * The user's bio; null when the key is absent.
     */
    @Expose
    @SerializedName("about")
    private String about;

    public String getAbout() {
        return about;
    }
}
