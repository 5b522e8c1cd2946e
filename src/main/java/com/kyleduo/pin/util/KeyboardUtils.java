/*
 * Opens the soft keyboard on a given field through the activity's input method service.
 */
package com.kyleduo.pin.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * Focuses the field and opens the soft keyboard on it.
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        // Focus comes first, because showSoftInput targets the focused view; with SHOW_IMPLICIT
        // the system may still decline.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
