/*
 * Flattens three kinds of entry into one class: fields absent from an entry keep their defaults, 0
 * for ids and counts and null for strings and nested objects. The enum constants are matched by
 * their @SerializedName values, not their Java names, so renaming a constant leaves parsing alone
 * while changing a value changes which strings match.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A recommended user, board or explore. Which fields are filled depends on the type.
 */
public class DiscoveryItem extends BaseModel {

    public enum DiscoveryItemType {
        @SerializedName("users")
        DISCOVERY_ITEM_TYPE_USERS,
        @SerializedName("boards")
        DISCOVERY_ITEM_TYPE_BOARDS,
        @SerializedName("explores")
        DISCOVERY_ITEM_TYPE_EXPLORES
    }

    /**
     * Null when the key is absent or holds an unknown type.
     */
    @Expose
    @SerializedName("type")
    private DiscoveryItemType discoveryItemType;
    /**
     * Ids and counts read 0 when their key is absent.
     */
    @Expose
    @SerializedName("user_id")
    private long userId;
    @Expose
    @SerializedName("username")
    private String username;
    /**
     * Names a user or an explore.
     */
    @Expose
    @SerializedName("urlname")
    private String urlname;
    /**
     * Null when the key is absent, as is cover.
     */
    @Expose
    @SerializedName("avatar")
    private Avatar avatar;
    @Expose
    @SerializedName("board_id")
    private long boardId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("cover")
    private Cover cover;
    @Expose
    @SerializedName("pin_count")
    private long pinCount;
    @Expose
    @SerializedName("follow_count")
    private long followCount;

    /**
     * Switching on a null enum throws NullPointerException, so test for null before a switch.
     */
    public DiscoveryItemType getDiscoveryItemType() {
        return discoveryItemType;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUrlname() {
        return urlname;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public long getBoardId() {
        return boardId;
    }

    public String getTitle() {
        return title;
    }

    public Cover getCover() {
        return cover;
    }

    public long getPinCount() {
        return pinCount;
    }

    public long getFollowCount() {
        return followCount;
    }
}
