/*
 * Opens a category pin list fragment for the category id and name, which come as string extras in
 * the launching intent.
 */
package com.kyleduo.pin.ui;

import android.content.Intent;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.CategoryPinListFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class CategoryListActivity extends PermissionBaseActivity {

    @Override
    protected BaseFragment createFragment() {
        Intent intent = getIntent();
        // Either extra is null when absent, and nothing here checks them.
        String id = intent.getStringExtra("key_category_id");
        String name = intent.getStringExtra("key_category_name");
        return CategoryPinListFragment.newInstance(id, name);
    }
}
