/*
 * Opens a web page fragment for the url, method and parameter set from the launching intent. It
 * uses a login form fragment for TYPE_FORM and a web pin fragment otherwise, and records an
 * app-open event on each start.
 */
package com.kyleduo.pin.ui;

import com.avos.avoscloud.AVAnalytics;
import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.LoginWebFragment;
import com.kyleduo.pin.fragment.WebPinFragment;
import com.kyleduo.pin.fragment.base.BaseWebFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

import java.util.HashSet;

public class WebActivity extends PermissionBaseActivity {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FORM = 1;

    @Override
    protected BaseFragment createFragment() {
        String url = getIntent().getStringExtra("key_url");
        // A missing method extra gives 0, and the params set is null when absent.
        int method = getIntent().getIntExtra("key_method", 0);
        HashSet params = (HashSet) getIntent().getSerializableExtra("key_params");
        BaseWebFragment f = null;
        // Any web type other than TYPE_FORM, including a missing extra, goes to the default
        // branch.
        switch (getIntent().getIntExtra("key_web_type", TYPE_DEFAULT)) {
            case TYPE_FORM:
                f = LoginWebFragment.newInstance(url, method, params);
                break;
            default:
                f = WebPinFragment.newInstance(url, method, params);
                break;
        }
        return f;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AVAnalytics.trackAppOpened(getIntent());
    }
}
