/*
 * Supplies a new LoginFragment from createFragment, taking nothing from the launching intent.
 */
package com.kyleduo.pin.ui;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.LoginFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class LoginAndRegisterActivity extends PermissionBaseActivity {

    @Override
    protected BaseFragment createFragment() {
        return LoginFragment.newInstance();
    }
}
