/*
 * Shows a user's followers and followed users as two tabs over a view pager, both built from the
 * user id extra. initAfterBind reads the id and the title and sets up the optional toolbar. It
 * then attaches the adapter and links the tabs to the pager.
 */
package com.kyleduo.pin.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.UserFollowerListFragment;
import com.kyleduo.pin.fragment.UserFollowingListFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class UserFollowActivity extends PermissionBaseActivity {
    @Bind(R.id.user_follow_tab) TabLayout mTabLayout;
    @Bind(R.id.user_follow_pager) ViewPager mPager;

    /**
     * Read before the adapter is created, since getItem builds both pages from it. If the extra is
     * absent, it is 0.
     */
    private long userId;
    private UserFollowPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_follow;
    }

    @Override
    protected void initAfterBind() {
        super.initAfterBind();

        userId = getIntent().getLongExtra("key_user_id", 0);

        String name = getIntent().getStringExtra("key_user_name");
        // Without a name extra, the title falls back to the literal "Follow".
        setTitle(name != null ? name : "Follow");

        Toolbar tb = (Toolbar) findViewById(R.id.widget_toolbar);
        // The toolbar may be absent from the layout. When present, it becomes the action bar with
        // an up button.
        if (tb != null) {
            setSupportActionBar(tb);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        pagerAdapter = new UserFollowPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mPager);
        // MODE_FIXED spreads the two tabs across the width instead of scrolling them.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private class UserFollowPagerAdapter extends FragmentStatePagerAdapter {

        public UserFollowPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the follower list and any other position the following list.
            // getCount limits positions to 0 and 1.
            return position == 0 ? UserFollowerListFragment.newInstance(userId) : UserFollowingListFragment.newInstance(userId);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.user_follow_tab_follower) : getString(R.string.user_follow_tab_following);
        }
    }
}
