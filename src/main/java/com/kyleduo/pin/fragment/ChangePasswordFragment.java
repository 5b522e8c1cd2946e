/*
 * Runs a change-password form with three text fields and a submit button. On submit, the fields
 * are checked in a fixed order, and the first failing check shows a toast and stops. When all
 * checks pass, a loading indicator is shown and the change request is sent with a callback. The
 * fields must be bound before the submit handler runs.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.net.PinApi;

public class ChangePasswordFragment extends BaseFragment {

    @Bind(R.id.change_psw_old_password_et) protected EditText mOldPswEt;
    @Bind(R.id.change_psw_new_password_et) protected EditText mNewPswEt;
    @Bind(R.id.change_psw_confirm_password_et) protected EditText mConfirmPswEt;

    /**
     * The arguments bundle is empty, because the form needs no input values.
     */
    public static ChangePasswordFragment newInstance() {
        Bundle args = new Bundle();
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_change_password;
    }

    @OnClick(R.id.change_psw_submit_bt)
    public void onSubmitButtonClick() {
        String oldPsw = mOldPswEt.getText().toString();
        String newPsw = mNewPswEt.getText().toString();
        String confirmPsw = mConfirmPswEt.getText().toString();

        // Only the first failing check shows its message. For example, an empty old password with
        // mismatched new values shows just "Please input old password".
        if (TextUtils.isEmpty(oldPsw)) {
            showToast("Please input old password");
        } else if (TextUtils.isEmpty(newPsw)) {
            showToast("Please input new password");
        } else if (TextUtils.isEmpty(confirmPsw)) {
            showToast("Please confirm new password");
        } else if (!TextUtils.equals(newPsw, confirmPsw)) {
            showToast("Please double check your confirmation password.\n");
        } else {
            // The confirmation is sent too, even though by this point it is equal to the new
            // password.
            showInterLoading();
            addCallback(PinApi.changePassword(oldPsw, newPsw, confirmPsw,
                    new ChangePasswordRequestCallback(this, null)));
        }
    }
}
