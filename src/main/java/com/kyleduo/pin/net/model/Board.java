/*
 * Gson model of a board: ids, text, category, a sequence value, pin and follow counts and a few
 * cover pins, plus the error code and message from BaseModel. It has getters only, so its values
 * come from parsing; BoardInfo extends it with a like count, the owner and the follow state.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Board extends BaseModel {
    /**
     * The primitive fields read 0 when their key is absent.
     */
    @Expose
    @SerializedName("board_id")
    private long boardId;
    /**
     * Id of the owner.
     */
    @Expose
    @SerializedName("user_id")
    private long userId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Matches Category.getUrlName().
     */
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("seq")
    private long seq;
    @Expose
    @SerializedName("pin_count")
    private long pinCount;
    @Expose
    @SerializedName("follow_count")
    private long followCount;
    /**
     * A few cover pins. Starts empty when the key is absent.
     */
    @Expose
    @SerializedName("pins")
    private List<PinItem> pins = new ArrayList<>();

    /**
     * Read together with getTitle and getUserId by the board click listeners to build the board
     * pin list intent.
     */
    public long getBoardId() {
        return boardId;
    }

    public long getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public long getSeq() {
        return seq;
    }

    public long getPinCount() {
        return pinCount;
    }

    public long getFollowCount() {
        return followCount;
    }

    /**
     * Returns the field itself, so changing the list changes this board; a JSON null for pins
     * makes it null.
     */
    public List<PinItem> getPins() {
        return pins;
    }
}
