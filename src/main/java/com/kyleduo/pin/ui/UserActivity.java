/*
 * Builds the user page fragment from four launching intent extras: the user id, the url name, the
 * own-profile flag and the starting tab.
 */
package com.kyleduo.pin.ui;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.UserFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class UserActivity extends PermissionBaseActivity {
    /**
     * Tab indexes for the tab index extra: boards at 0, pins at 1.
     */
    public static final int TAB_BOARDS = 0;
    public static final int TAB_PINS = 1;

    @Override
    protected BaseFragment createFragment() {
        // A missing user id gives -1 here, not the 0 used by the other screens.
        long userId = getIntent().getLongExtra("key_user_id", -1);
        String urlName = getIntent().getStringExtra("key_user_url");
        boolean isOwn = getIntent().getBooleanExtra("key_user_is_me", false);
        // With no tab extra, the page opens on TAB_PINS.
        int index = getIntent().getIntExtra("key_user_tab_index", TAB_PINS);
        return UserFragment.newInstance(userId, urlName, isOwn, index);
    }
}
