/*
 * Supplies a new ChangePasswordFragment from createFragment, taking nothing from the launching
 * intent.
 */
package com.kyleduo.pin.ui;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.ChangePasswordFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class ChangePswActivity extends PermissionBaseActivity {

    @Override
    protected BaseFragment createFragment() {
        return ChangePasswordFragment.newInstance();
    }
}
