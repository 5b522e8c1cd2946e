/*
 * Wraps the board details found under the key board, next to the error code and message inherited
 * from BaseModel.
 */
package com.kyleduo.pin.net.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.BoardInfo;

public class BoardInfoResponse extends BaseModel {
    /**
     * Null when the key is absent.
     */
    @Expose
    @SerializedName("board")
    private BoardInfo boardInfo;

    public BoardInfo getBoardInfo() {
        return boardInfo;
    }
}
