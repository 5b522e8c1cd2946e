/*
 * Sets a TextView's text, or hides the view when there is nothing to show; a null view is ignored.
 */
package com.kyleduo.pin.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class TextViewUtil {

    public static void setTextOrHide(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the view from layout; its old text stays set.
            textView.setVisibility(View.GONE);
        }
    }

    public static void setTextWithFallback(TextView textView, CharSequence text, CharSequence fallback) {
        if (textView == null) {
            return;
        }

        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            // When both text and fallback are null or empty, the view ends up hidden.
            setTextOrHide(textView, fallback);
        }
    }
}
