/*
 * Click handler that toggles FullImageFragment's bottom bar between shown and hidden on each tap.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

class ToggleControlsClickListener implements View.OnClickListener {
    final FullImageFragment fragment;

    ToggleControlsClickListener(FullImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleBottomBar();
    }
}
