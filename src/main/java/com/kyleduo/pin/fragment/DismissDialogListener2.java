package com.kyleduo.pin.fragment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener2 implements MaterialDialog.SingleButtonCallback {

    final BoardPinListFragment fragment;

    DismissDialogListener2(BoardPinListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes the dialog and does nothing else.
     */
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }
}
