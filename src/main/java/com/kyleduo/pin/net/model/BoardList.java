/*
 * Holds the "boards" array of a JSON response as BoardItems; with no initializer, the list stays
 * null when the key is absent.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BoardList extends BaseModel {
    @SerializedName("boards")
    private ArrayList<BoardItem> boards;

    public ArrayList<BoardItem> getBoards() {
        return boards;
    }

    public void setBoards(ArrayList<BoardItem> boards) {
        this.boards = boards;
    }
}
