/*
 * Sign-up screen shown in the base web fragment, opened on a fixed signup URL with method 0. Its
 * options menu offers a switch to the login screen. That switch replaces this fragment with fade
 * animations when the host is a PermissionBaseActivity.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BaseWebFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class RegisterFragment extends BaseWebFragment {

    public static RegisterFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putString("key_url", "https://huaban.com/signup/");
        bundle.putInt("key_method", 0);

        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // setHasOptionsMenu makes the framework call onCreateOptionsMenu, which inflates
        // menu_register.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_register, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_register_to_login) {
            if (activity != null && activity instanceof PermissionBaseActivity) {
                ((PermissionBaseActivity) activity).replaceFragment(
                        LoginFragment.newInstance(), null,
                        R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
            }
            // The item counts as handled even when the host isn't a PermissionBaseActivity and
            // nothing gets replaced.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
