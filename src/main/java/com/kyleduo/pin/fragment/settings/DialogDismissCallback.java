/*
 * Callback for the update dialog's background button. It only dismisses the dialog, so the check
 * keeps running and its receiver stays registered.
 */
package com.kyleduo.pin.fragment.settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogDismissCallback implements MaterialDialog.SingleButtonCallback {
	final SettingsFragment fragment;

	DialogDismissCallback(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
		materialDialog.dismiss();
	}
}
