package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinItem extends BaseModel {
    /**
     * The primitive fields read 0 when their key is absent.
     */
    @Expose
    @SerializedName("pin_id")
    private long pinId;
    /**
     * Paging cursor; 0 when absent, and callers fall back to pin_id then.
     */
    @Expose
    @SerializedName("seq")
    private long seq;
    @Expose
    @SerializedName("user_id")
    private long userId;
    @Expose
    @SerializedName("board_id")
    private long boardId;
    /**
     * Starts empty, so an absent key still gives a text that can be trimmed.
     */
    @Expose
    @SerializedName("raw_text")
    private String rawText = "";
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("file")
    private ImageFile imageFile;
    @Expose
    @SerializedName("like_count")
    private long likeCount;
    @Expose
    @SerializedName("comment_count")
    private long commentCount;
    @Expose
    @SerializedName("repin_count")
    private long repinCount;
    /**
     * In seconds.
     */
    @Expose
    @SerializedName("created_at")
    private long createdAt;
    /**
     * Board and user are null when their key is absent.
     */
    @Expose
    @SerializedName("board")
    private Board board;
    @Expose
    @SerializedName("user")
    private User user;

    public long getPinId() {
        return pinId;
    }

    public long getSeq() {
        return seq;
    }

    public long getUserId() {
        return userId;
    }

    public long getBoardId() {
        return boardId;
    }

    public String getRawText() {
        return rawText;
    }

    public String getLink() {
        return link;
    }

    public String getSource() {
        return source;
    }

    public ImageFile getImageFile() {
        return imageFile;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public long getRepinCount() {
        return repinCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public Board getBoard() {
        return board;
    }

    public User getUser() {
        return user;
    }
}
