package com.kyleduo.pin.fragment;

import android.support.a.y;

import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.n;

class DismissDialogListener2 implements n.j {

    final BoardPinListFragment fragment;

    DismissDialogListener2(BoardPinListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes the dialog and does nothing else.
     */
    @Override
    public void a(@y n dialog, @y j which) {
        dialog.dismiss();
    }
}
