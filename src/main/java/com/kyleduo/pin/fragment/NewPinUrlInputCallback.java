/*
 * Handles the URL typed into LatestPinListFragment's new-pin dialog. A non-empty URL closes the
 * dialog and opens it in a web screen.
 */
package com.kyleduo.pin.fragment;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;
import com.kyleduo.pin.intent.IntentFactory;

class NewPinUrlInputCallback implements MaterialDialog.InputCallback {
    final LatestPinListFragment fragment;

    NewPinUrlInputCallback(LatestPinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // Null input and whitespace-only input both become empty; for example, "  " trims to "".
        // That shows a toast and leaves the dialog open.
        String url = input != null ? input.toString().trim() : null;
        if (TextUtils.isEmpty(url)) {
            fragment.showToastById(R.string.new_pin_url_empty);
        } else {
            dialog.dismiss();
            fragment.startActivity(IntentFactory.createWebIntent(fragment.activity, url));
        }
    }
}
