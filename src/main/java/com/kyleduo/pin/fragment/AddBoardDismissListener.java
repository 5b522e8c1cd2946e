package com.kyleduo.pin.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Any button press just dismisses the dialog.
 */
class AddBoardDismissListener implements MaterialDialog.SingleButtonCallback {
    final AddBoardFragment fragment;

    AddBoardDismissListener(AddBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@android.support.a.y MaterialDialog dialog, @android.support.a.y DialogAction which) {
        dialog.dismiss();
    }

}
