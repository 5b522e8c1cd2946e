/*
 * Adds a boards list to SearchResult; the list starts empty, so an absent key reads as no results
 * rather than null.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchBoardsResult extends SearchResult {

    @Expose
    @SerializedName("boards")
    private List<BoardItem> boards = new ArrayList<>();

    public List<BoardItem> getBoards() {
        return boards;
    }
}
