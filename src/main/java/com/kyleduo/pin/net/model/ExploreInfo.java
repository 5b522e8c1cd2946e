/*
 * Gson model of an explore page, filled by reflection from the response body and read only through
 * getters; the error code and message come from BaseModel.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An explore page: its header, follow state, some followers, related explores and pins.
 */
public class ExploreInfo extends BaseModel {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Non-null when the current user follows this explore.
     */
    @Expose
    @SerializedName("following")
    private ExploreFollowing following;
    /**
     * The three lists start empty, so an absent key leaves an empty list rather than null and
     * callers can loop over them without a null check.
     */
    @Expose
    @SerializedName("followers")
    private List<User> followers = new ArrayList<>();
    @Expose
    @SerializedName("explores")
    private List<ExploreItem> explores = new ArrayList<>();
    @Expose
    @SerializedName("pins")
    private List<PinItem> pins = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * May be null, so test it before reading it.
     */
    public ExploreFollowing getFollowing() {
        return following;
    }

    public List<User> getFollowers() {
        return followers;
    }

    public List<ExploreItem> getExplores() {
        return explores;
    }

    public List<PinItem> getPins() {
        return pins;
    }
}
