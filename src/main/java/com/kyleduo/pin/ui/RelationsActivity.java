/*
 * Shows two tabs for one pin, a related pin list and a pin board list, both built from the pin id
 * extra. initAfterBind reads the id and sets up the optional toolbar. It then attaches a two-page
 * adapter to the pager and links the tab layout to it.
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
import com.kyleduo.pin.fragment.PinBoardListFragment;
import com.kyleduo.pin.fragment.PinRelationPinListFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class RelationsActivity extends PermissionBaseActivity {
    @Bind(R.id.pin_relations_tab) TabLayout mTabLayout;
    @Bind(R.id.pin_relations_pager) ViewPager mPager;

    private RelationsPagerAdapter pagerAdapter;
    /**
     * Read before the adapter is created, because getItem builds both pages from it. A missing
     * extra gives 0.
     */
    private long pinId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pin_relations;
    }

    @Override
    protected void initAfterBind() {
        super.initAfterBind();

        pinId = getIntent().getLongExtra("key_pin_id", 0);

        Toolbar tb = (Toolbar) findViewById(R.id.widget_toolbar);
        // The toolbar may be absent from the layout. When present, it becomes the action bar with
        // an up button.
        if (tb != null) {
            setSupportActionBar(tb);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        pagerAdapter = new RelationsPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        // Once linked to the pager, the tabs take their labels from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private class RelationsPagerAdapter extends FragmentStatePagerAdapter {

        public RelationsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the related pin list and every other position is the board list.
            // getCount limits positions to 0 and 1.
            return position == 0 ? PinRelationPinListFragment.newInstance(pinId) : PinBoardListFragment.newInstance(pinId);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.pin_relation_pins) : getString(R.string.pin_relation_boards);
        }
    }
}
