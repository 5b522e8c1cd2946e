/*
 * Supplies a new AddBoardFragment from createFragment, taking nothing from the launching intent.
 */
package com.kyleduo.pin.ui;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.AddBoardFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class AddBoardActivity extends PermissionBaseActivity {

    @Override
    protected BaseFragment createFragment() {
        return AddBoardFragment.newInstance();
    }
}
