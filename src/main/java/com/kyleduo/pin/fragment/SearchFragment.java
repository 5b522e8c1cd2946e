/*
 * Runs a search screen made of a toolbar search action, expanded as soon as the menu is created,
 * above a three-tab pager of pins, boards and users that shows nothing until there is a query.
 * initViews must run first, because it creates pagerAdapter and uses the bound pager and tabs. A
 * query passed to performSearch is stored, collapses the search view, becomes the toolbar title,
 * reveals the tabs and is pushed to every page that already exists. The adapter shares the query
 * field: its page count turns from 0 to 3 once the query is non-empty, and each page receives the
 * query when created and again when instantiated.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.fragment.scroll.SearchQueryCallback;

import java.util.List;

public class SearchFragment extends BaseFragment {

    @Bind(R.id.search_pager)
    ViewPager mPager;
    @Bind(R.id.search_tab)
    TabLayout mTabLayout;

    private SearchPagerAdapter pagerAdapter;
    private MenuItem searchMenuItem;

    /**
     * Null or empty until the first search. It decides the adapter's page count and is passed to
     * every page.
     */
    private String query;

    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment f = new SearchFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleById(R.string.fragment_title_search);

        // Replaces the inherited toolbar reference with this layout's toolbar. When the layout has
        // no widget_toolbar the reference is null, so the action bar setup below is skipped and
        // setTitle does nothing.
        toolbar = getRootView().findViewById(R.id.widget_toolbar);
        if (toolbar != null) {
            ((Toolbar) toolbar).setNavigationIcon(R.drawable.ab_ic_drawer);
            ((AppCompatActivity) activity).setSupportActionBar(((Toolbar) toolbar));
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 3 keeps every created page alive, so all of them can
        // receive new queries in performSearch.
        mPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        setHasOptionsMenu(true);

        // Tabs stay hidden until performSearch shows them, which matches the empty pager before
        // any query.
        mTabLayout.setVisibility(View.GONE);
    }

    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimen, so the method then
     * returns 0 instead of reading a size.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        searchMenuItem = menu.findItem(R.id.search);

        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));

        // Expands the search action straight away, so the screen opens ready for typing.
        searchMenuItem.expandActionView();

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * searchMenuItem is set only in onCreateOptionsMenu, so a call before the menu exists does
     * nothing.
     */
    final void collapseSearchView() {
        if (searchMenuItem != null) searchMenuItem.collapseActionView();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (toolbar != null && toolbar instanceof Toolbar) {
            ((Toolbar) toolbar).setTitle(title);
        }
    }

    void performSearch(String q) {
        query = q;
        collapseSearchView();
        setTitle(query);
        mTabLayout.setVisibility(View.VISIBLE);

        // Makes the pager read getCount again. The first non-empty query changes it from 0 to 3
        // pages, and getItem then builds the pages with that query.
        pagerAdapter.notifyDataSetChanged();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // An exception from any page's search is printed and ends the loop, so later pages keep
        // their old query.
        try {
            // Pass the new query on to the pages that already exist
            for (Fragment f : fragments) {
                if (f instanceof SearchQueryCallback) {
                    ((SearchQueryCallback) f).search(query);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A state-saving pager adapter that reads the outer query for both its page count and the
     * arguments of new pages.
     */
    private class SearchPagerAdapter extends FragmentStatePagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Positions map as 0 to pins and 1 to boards, and any other position falls
                    // through to users, each built with the current query.
                    return SearchResultPinListFragment.newInstance(query);
                case 1:
                    return SearchBoardFragment.newInstance(query);
                default:
                    return SearchUserFragment.newInstance(query);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the fragment it keeps for this position or a new one from
            // getItem. Calling search again hands the current query to a page that was kept or
            // restored under an older one.
            Object o = super.instantiateItem(container, position);

            if (o != null && o instanceof SearchQueryCallback) {
                ((SearchQueryCallback) o).search(query);
            }

            return o;
        }

        @Override
        public int getCount() {
            // For example, a query of "cat" gives 3 tabs, while null or "" gives 0 and leaves the
            // pager empty.
            return TextUtils.isEmpty(query) ? 0 : 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return activity.getString(R.string.search_tab_pins);
                case 1:
                    return activity.getString(R.string.search_tab_boards);
                default:
                    return activity.getString(R.string.search_tab_users);
            }
        }

    }

}
