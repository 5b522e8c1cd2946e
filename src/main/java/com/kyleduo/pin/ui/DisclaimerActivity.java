/*
 * Supplies a new DisclaimerFragment from createFragment, taking nothing from the launching intent.
 */
package com.kyleduo.pin.ui;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.DisclaimerFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class DisclaimerActivity extends PermissionBaseActivity {
    @Override
    protected BaseFragment createFragment() {
        return DisclaimerFragment.newInstance();
    }
}
