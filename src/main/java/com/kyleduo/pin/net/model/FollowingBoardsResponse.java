/*
 * Response body holding a list of boards; the list starts empty, so an absent boards key yields an
 * empty list, not null.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FollowingBoardsResponse extends BaseModel {
    @Expose
    @SerializedName("boards")
    private List<BoardItem> boards = new ArrayList<>();

    public List<BoardItem> getBoards() {
        return boards;
    }
}
