package com.kyleduo.pin.fragment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Only dismisses the dialog; no pin is deleted on this path.
 */
class DeleteDialogCancelListener implements MaterialDialog.SingleButtonCallback {
    final UserPinListFragment fragment;

    DeleteDialogCancelListener(UserPinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
