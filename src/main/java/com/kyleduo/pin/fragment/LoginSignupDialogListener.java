/*
 * Dialog button callback in LoginFragment that closes the dialog and then opens the signup web
 * page through an intent from IntentFactory.
 */
package com.kyleduo.pin.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.intent.IntentFactory;

class LoginSignupDialogListener implements MaterialDialog.SingleButtonCallback {
    final LoginFragment fragment;

    LoginSignupDialogListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The dialog is dismissed before the new activity starts.
        dialog.dismiss();
        fragment.startActivity(IntentFactory.createViewUrlIntent("https://huaban.com/signup/"));
    }

}
