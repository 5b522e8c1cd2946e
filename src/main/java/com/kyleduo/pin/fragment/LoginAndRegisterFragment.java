/*
 * Hosts the login and register pages as two swipeable tabs. `initViews` builds a pager adapter on
 * the child fragment manager, attaches it to the pager, and links the tab bar to it. The adapter
 * creates each page fragment on demand and takes tab titles from string resources.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BaseFragment;

public class LoginAndRegisterFragment extends BaseFragment {

	/**
	 * The array's length sets the page count, and its order must match `getItem`: index 0 is login
	 * and index 1 is register.
	 */
	private static final int[] TITLE_RES_IDS = new int[]{R.string.lar_title_login, R.string.lar_title_register};

	@Bind(R.id.login_register_bar) protected AppBarLayout mAppBarLayout;
	@Bind(R.id.lar_pager) protected ViewPager mPager;
	@Bind(R.id.login_register_bar_tab) protected TabLayout mTabLayout;

	private TitlePagerAdapter pagerAdapter;

	public LoginAndRegisterFragment() {
	}

	public static LoginAndRegisterFragment newInstance() {
		Bundle args = new Bundle();
		LoginAndRegisterFragment fragment = new LoginAndRegisterFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override protected int getLayoutId() {
		return R.layout.page_login_register;
	}

	@Override protected int getContentLayoutId() {
		return R.layout.fragment_login_and_register;
	}

	@Override protected void initViews() {
		super.initViews();

		// The child fragment manager is used because the pages are nested inside this fragment.
		pagerAdapter = new TitlePagerAdapter(getChildFragmentManager());
		mPager.setAdapter(pagerAdapter);

		// This call needs the adapter set first, because the tabs are built from its count and
		// page titles.
		mTabLayout.setupWithViewPager(mPager);
	}

	class TitlePagerAdapter extends FragmentStatePagerAdapter {

		public TitlePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override public Fragment getItem(int position) {
			// Only position 0 gives login; any other position gives register.
			return position == 0 ? LoginFragment.newInstance() : RegisterFragment.newInstance();
		}

		@Override public int getCount() {
			return TITLE_RES_IDS.length;
		}

		@Override public CharSequence getPageTitle(int position) {
			return getString(TITLE_RES_IDS[position]);
		}
	}
}
