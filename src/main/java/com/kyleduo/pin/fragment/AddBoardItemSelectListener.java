/*
 * Closes the category list dialog when an entry is picked, then passes the entry's index and label
 * to AddBoardFragment.setSelectedCategory.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class AddBoardItemSelectListener implements MaterialDialog.ListCallback {
    final AddBoardFragment fragment;

    AddBoardItemSelectListener(AddBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        dialog.dismiss();

        fragment.setSelectedCategory(which, text);
    }
}
