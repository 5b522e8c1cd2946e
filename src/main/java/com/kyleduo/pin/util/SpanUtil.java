/*
 * Builds text from a prefix, a middle part and a suffix, styling only the middle part with color,
 * bold and relative size spans. The public methods all lead into buildSpannedText.
 * buildHighlightText uses size 1, and buildHighlightTextWithSize adds the app's primary color.
 * buildStyledText passes colored=false, so no color span is set.
 */
package com.kyleduo.pin.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.kyleduo.pin.PApplication;
import com.kyleduo.pin.R;

public class SpanUtil {

    public static CharSequence buildHighlightText(String prefix, String hl, String suffix, boolean bold) {
        return buildHighlightTextWithSize(prefix, hl, suffix, 1f, bold);
    }

    /**
     * The color is read from the application's resources on every call.
     */
    public static CharSequence buildHighlightTextWithSize(String prefix, String hl, String suffix, float size, boolean bold) {
        int color = PApplication.getInstance().getResources().getColor(R.color.colorPrimary);
        return buildHighlightTextWithColor(prefix, hl, suffix, color, size, bold);
    }

    public static CharSequence buildHighlightTextWithColor(String prefix, String hl, String suffix, int color, float size, boolean bold) {
        return buildSpannedText(prefix, hl, suffix, color, size, bold, true);
    }

    public static CharSequence buildStyledText(String prefix, String styledText, String suffix, float size, boolean bold) {
        return buildSpannedText(prefix, styledText, suffix, 0, size, bold, false);
    }

    /**
     * A null prefix or suffix becomes empty; a null middle part gives the plain String prefix +
     * suffix with no spans. Spans cover from the prefix length up to the prefix length plus the
     * middle length: prefix "Hi " with middle "Bob" gives 3 to 6. EXCLUSIVE_EXCLUSIVE keeps text
     * inserted at either edge unstyled.
     */
    private static CharSequence buildSpannedText(String prefix, String styledText, String suffix, int color, float size, boolean bold, boolean colored) {
        if (prefix == null) {
            prefix = "";
        }
        if (suffix == null) {
            suffix = "";
        }
        if (styledText == null) {
            return prefix + suffix;
        } else {
            int start = prefix.length();
            int end = prefix.length() + styledText.length();
            // The color span is created even when colored is false, but it is attached only when
            // colored is true.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            SpannableString spannableString = new SpannableString(prefix + styledText + suffix);
            if (colored) {
                spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold) {
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Size multiplies the normal text size; exactly 1 adds no span.
            if (size != 1f) {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(size);
                spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
    }

    /**
     * Uses the same null handling and range as buildSpannedText, but sets a single italic or
     * bold-italic span and no color or size.
     */
    private static CharSequence buildItalicOrBoldText(String prefix, String hl, String suffix, boolean boldItalic) {
        if (prefix == null) {
            prefix = "";
        }
        if (suffix == null) {
            suffix = "";
        }
        if (hl == null) {
            return prefix + suffix;
        } else {
            int start = prefix.length();
            int end = prefix.length() + hl.length();
            StyleSpan styleSpan = new StyleSpan(boldItalic ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
            SpannableString spannableString = new SpannableString(prefix + hl + suffix);
            spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }
}
