/*
 * Wraps the JSON "users" array as a list of UserInfo exposed through getFollows; the list starts
 * empty, so a missing key gives an empty list.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kyleduo.pin.net.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserFollowInfo extends BaseModel {
    @Expose
    @SerializedName("users")
    private List<UserInfo> follows = new ArrayList<>();

    public List<UserInfo> getFollows() {
        return follows;
    }

    public void setFollows(List<UserInfo> follows) {
        this.follows = follows;
    }
}
