/*
 * Adds a users list to SearchResult; the list starts empty, so an absent key reads as no results
 * rather than null.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchUsersResult extends SearchResult {

    @Expose
    @SerializedName("users")
    private List<User> users = new ArrayList<>();

    public List<User> getUsers() {
        return users;
    }
}
