package com.kyleduo.pin.fragment;

import android.support.a.y;

import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.n;

/**
 * Only dismisses the dialog; no pin is deleted on this path.
 */
class DeleteDialogCancelListener implements n.j {
    final UserPinListFragment fragment;

    DeleteDialogCancelListener(UserPinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@y n materialDialog, @y j dialogAction) {
        materialDialog.dismiss();
    }
}
