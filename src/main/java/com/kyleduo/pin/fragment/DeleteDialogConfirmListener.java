package com.kyleduo.pin.fragment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DeleteDialogConfirmListener implements MaterialDialog.SingleButtonCallback {
    final UserPinListFragment fragment;
    final int position;

    DeleteDialogConfirmListener(UserPinListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        // The position is fixed at construction and is not re-read if the list changes while the
        // dialog is open.
        fragment.deletePin(position);
    }
}
