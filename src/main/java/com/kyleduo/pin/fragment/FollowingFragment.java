/*
 * Sets up the following screen. initViews, which runs once views are bound, makes the bound
 * toolbar the activity's action bar and registers a spinner listener that is handed this fragment.
 * showContentFragment swaps the child container between the followed-pins and followed-boards list
 * fragments, chosen by the spinner's current position.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BaseFragment;

/**
 * Hosts a spinner that swaps the child fragment between followed pins and followed boards. The
 * host activity must be an AppCompatActivity, or the casts in setupToolbar throw
 * ClassCastException.
 */
public class FollowingFragment extends BaseFragment {
    @Bind(R.id.follow_spinner)
    protected AppCompatSpinner mSpinner;
    @Bind(R.id.widget_toolbar_real)
    protected Toolbar mRealBar;

    /**
     * The bundle is empty but is still set, so getArguments returns a Bundle rather than null.
     */
    public static FollowingFragment newInstance() {
        Bundle args = new Bundle();
        FollowingFragment fragment = new FollowingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_following;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolbar();

        mSpinner.setOnItemSelectedListener(new FollowingSpinnerListener(this));
    }

    /**
     * setSupportActionBar must run first, because getSupportActionBar returns the bar it installs.
     * The navigation icon is set last, directly on the toolbar, and replaces the up indicator
     * enabled just above.
     */
    private void setupToolbar() {
        ((AppCompatActivity) activity).setSupportActionBar(mRealBar);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) activity).supportInvalidateOptionsMenu();
        mRealBar.setNavigationIcon(R.drawable.ab_ic_drawer);
    }

    /**
     * Position 0 selects followed pins. Any other position selects followed boards, including -1
     * when nothing is selected. replace removes whatever is in follow_fragment_container, so
     * repeated calls never stack children.
     */
    final void showContentFragment() {
        BaseFragment fragment = null;
        if (mSpinner.getSelectedItemPosition() == 0) {
            fragment = FollowingPinsFragment.newInstance();
        } else {
            fragment = FollowingBoardsFragment.newInstance();
        }

        if (fragment != null)
            getChildFragmentManager().beginTransaction().replace(R.id.follow_fragment_container, fragment).commit();
    }
}
