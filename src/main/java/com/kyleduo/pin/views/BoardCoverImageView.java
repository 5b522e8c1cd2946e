/*
 * Touchable image view for board covers that tints its image by multiplying it with a color
 * resource when a touch ends. Only the release callback is overridden here, so the pressed look
 * comes from TouchableImageView.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.kyleduo.pin.R;

public class BoardCoverImageView extends TouchableImageView {
    public BoardCoverImageView(Context context) {
        super(context);
    }

    public BoardCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardCoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * On release the image is multiplied by board_release_filter; this class sets no other filter.
     */
    @Override
    public void onReleased() {
        setColorFilter(getResources().getColor(R.color.board_release_filter), PorterDuff.Mode.MULTIPLY);
    }
}
