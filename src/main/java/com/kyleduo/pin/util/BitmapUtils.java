package com.kyleduo.pin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class BitmapUtils {

    /**
     * The source scaled to width by height.
     */
    public static Bitmap createSizedBitmap(int width, int height, Bitmap src) {
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * A new width by height bitmap filled by repeating the source from the top left corner.
     */
    public static Bitmap createTiledBitmap(int width, int height, Bitmap src) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(src, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        new Canvas(bitmap).drawRect(0, 0, width, height, paint);
        return bitmap;
    }
}
