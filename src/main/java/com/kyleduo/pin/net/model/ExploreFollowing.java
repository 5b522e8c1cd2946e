/*
 * Gson model of one followed explore keyword: the user and keyword ids, the follow_at value, a
 * following flag and a value string. Each field carries @Expose, so Gson keeps it even when set to
 * skip fields without that mark. The getters and setters only read and copy the fields.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExploreFollowing extends BaseModel {
    @Expose
    @SerializedName("user_id")
    private long userId;
    @Expose
    @SerializedName("keyword_id")
    private long keywordId;
    /**
     * A long with no unit stated here; it reads 0 when the key is missing.
     */
    @Expose
    @SerializedName("follow_at")
    private long followAt;
    /**
     * Reads false when the key is missing, like the id fields, which read 0.
     */
    @Expose
    @SerializedName("following")
    private boolean following;
    /**
     * Stays null when the key is missing.
     */
    @Expose
    @SerializedName("value")
    private String value;

    public long getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(long keywordId) {
        this.keywordId = keywordId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getFollowAt() {
        return followAt;
    }

    public void setFollowAt(long followAt) {
        this.followAt = followAt;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
