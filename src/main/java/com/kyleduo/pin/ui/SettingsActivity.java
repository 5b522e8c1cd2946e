package com.kyleduo.pin.ui;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.settings.SettingsFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

/**
 * Hosts the settings screen; takes no intent extras.
 */
public class SettingsActivity extends PermissionBaseActivity {

    @Override
    protected BaseFragment createFragment() {
        return SettingsFragment.newInstance();
    }
}
