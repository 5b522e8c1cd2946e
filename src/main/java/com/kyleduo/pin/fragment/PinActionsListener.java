/*
 * Maps a choice in LatestPinListFragment's new-pin action list to taking a photo, picking a photo
 * or entering a URL.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class PinActionsListener implements MaterialDialog.ListCallback {
    final LatestPinListFragment fragment;

    PinActionsListener(LatestPinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Positions 0, 1 and 2 must match the order of the list items. Any other position is
        // ignored.
        if (position == 0) {
            fragment.takePhoto();
        } else if (position == 1) {
            fragment.pickPhoto();
        } else if (position == 2) {
            fragment.showUrlDialog();
        }
    }
}
