package com.kyleduo.pin;

/**
 * Holds the attribute arrays of the app's custom views, read with obtainStyledAttributes. The
 * readers use the index order of the matching declare-styleable entries in res/values/attrs.xml.
 */
public class StyleableHolder {

    public static class Styleable {
        public static final int[] InfoItem = R.styleable.InfoItem;
        public static final int[] RoundCornerImageView = R.styleable.RoundCornerImageView;
        public static final int[] DividerView = R.styleable.DividerView;
        public static final int[] TouchableImageView = R.styleable.TouchableImageView;
        public static final int[] RichEditText = R.styleable.RichEditText;
    }
}
