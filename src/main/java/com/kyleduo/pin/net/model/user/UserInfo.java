package com.kyleduo.pin.net.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kyleduo.pin.net.model.User;

/**
 * Full profile of a user, on top of User.
 */
public class UserInfo extends User {
    /**
     * The counts read 0 when their key is absent.
     */
    @Expose
    @SerializedName("board_count")
    private long boardCount;
    @Expose
    @SerializedName("pin_count")
    private long pinCount;
    @Expose
    @SerializedName("like_count")
    private long likeCount;
    @Expose
    @SerializedName("explore_following_count")
    private long exploreFollowingCount;
    @Expose
    @SerializedName("following_count")
    private long followingCount;
    @Expose
    @SerializedName("follower_count")
    private long followerCount;
    /**
     * 1 when the current user follows this user.
     */
    @Expose
    @SerializedName("following")
    private int following;
    /**
     * Starts as an empty profile, so an absent key still gives one to read.
     */
    @Expose
    @SerializedName("profile")
    private Profile profile = new Profile();

    public long getBoardCount() {
        return boardCount;
    }

    public long getPinCount() {
        return pinCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getExploreFollowingCount() {
        return exploreFollowingCount;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public int getFollowing() {
        return following;
    }

    public Profile getProfile() {
        return profile;
    }
}
