/*
 * Reacts to a spinner choice in FollowingFragment by posting a ShowContentRunnable with a delay of
 * 100. That runnable then shows the content fragment.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.AdapterView;

class FollowingSpinnerListener implements AdapterView.OnItemSelectedListener {
    final FollowingFragment fragment;

    FollowingSpinnerListener(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.postDelayed(new ShowContentRunnable(this), 100);
    }

    /**
     * Clearing the selection does nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
