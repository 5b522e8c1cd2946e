/*
 * Builds an explore pin list fragment from the explore url name and explore name string extras.
 * Either one is null when absent.
 */
package com.kyleduo.pin.ui;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.ExplorePinListFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class ExploreActivity extends PermissionBaseActivity {

    @Override
    protected BaseFragment createFragment() {
        return ExplorePinListFragment.newInstance(getIntent().getStringExtra("key_explore_url_name"), getIntent().getStringExtra("key_explore_name"));
    }
}
