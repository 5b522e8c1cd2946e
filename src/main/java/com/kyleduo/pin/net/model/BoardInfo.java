package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Board details for the board screen, on top of Board.
 */
public class BoardInfo extends Board {
    @Expose
    @SerializedName("like_count")
    private long likeCount;
    /**
     * The owner; null when the key is absent.
     */
    @Expose
    @SerializedName("user")
    private User user;
    /**
     * Reads false when the key is absent.
     */
    @Expose
    @SerializedName("following")
    private boolean following;

    public long getLikeCount() {
        return likeCount;
    }

    public User getUser() {
        return user;
    }

    public boolean isFollowing() {
        return following;
    }
}
