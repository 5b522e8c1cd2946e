/*
 * Main screen with a navigation drawer whose items swap the content fragment. A drawer pick
 * reaches onItemSelected, which stores the new fragment in pendingFragment and records its index.
 * The fragment is applied at once, or later when onDrawerClosed fires. Opening the user's own
 * profile is deferred the same way: scheduleProfileOpen sets a flag, and onDrawerClosed consumes
 * it to start the user screen instead of applying a fragment. Start-up also shows a one-time
 * disclaimer dialog, syncs feedback and checks for updates.
 */
package com.kyleduo.pin.ui;

import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.feedback.FeedbackAgent;
import com.kyleduo.pin.R;
import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.cache.DisclaimerHelper;
import com.kyleduo.pin.cache.UpdateChecker;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.fragment.CategoryFragment;
import com.kyleduo.pin.fragment.FollowingFragment;
import com.kyleduo.pin.fragment.HomeDrawerFragment;
import com.kyleduo.pin.fragment.LatestPinListFragment;
import com.kyleduo.pin.fragment.RecommendationFragment;
import com.kyleduo.pin.fragment.SearchFragment;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class MainActivity extends PermissionBaseActivity implements DrawerLayout.DrawerListener, HomeDrawerFragment.DrawerItemListener {
    @Bind(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @Bind(R.id.main_drawer_fragment) View mDrawerView;

    /**
     * Found in initAfterBind and registered with this activity as its item listener, so picks
     * arrive in onItemSelected and onActionClick.
     */
    private HomeDrawerFragment drawerFragment;
    /**
     * Posts the delayed drawer runnables from onItemSelected and scheduleProfileOpen.
     */
    private Handler handler = new Handler();
    /**
     * Index of the last item that produced a fragment. When a login-only item is picked while
     * logged out, the drawer selection is put back to this index.
     */
    private int currentIndex;

    /**
     * A fragment that has been chosen but not yet shown. It is null once applied.
     */
    private BaseFragment pendingFragment;
    /**
     * Set by scheduleProfileOpen and cleared by onDrawerClosed, which then opens the user screen
     * instead of applying a fragment.
     */
    private boolean openProfileOnClose = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initAfterBind() {
        super.initAfterBind();
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ab_ic_drawer);
        }

        mDrawerLayout.setDrawerListener(this);

        // The cast assumes that the drawer fragment in the layout is a HomeDrawerFragment.
        drawerFragment = (HomeDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.main_drawer_fragment);
        drawerFragment.setItemListener(this);

        new FeedbackAgent(this).sync();

        // The dialog cannot be cancelled by back or by a touch outside it, so the user must press
        // one of its two buttons.
        if (!DisclaimerHelper.hasShownDisclaimer()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.main_disclaimer_title)
                    .content(R.string.main_disclaimer_content)
                    .positiveText(R.string.main_disclaimer_pos)
                    .onPositive(new ReadDisclaimerListener(this))
                    .negativeText(R.string.main_disclaimer_neg)
                    .onNegative(new DisclaimerGotItListener(this))
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build()
                    .show();
        }

        UpdateChecker.checkUpdateIfDue();
    }

    @Override
    protected BaseFragment createFragment() {
        return LatestPinListFragment.newInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AVAnalytics.trackAppOpened(getIntent());
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes an open drawer. Otherwise, any fragment other than the latest list
        // sends the drawer back to item 0. Only the latest list lets back reach the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeDrawerIfOpen()) {
                return true;
            } else {
                BaseFragment f = getCurrentFragment();
                if (f != null && !(f instanceof LatestPinListFragment)) {
                    // back to latest
                    drawerFragment.selectAndNotify(0);
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void navigateUp(MenuItem item) {
        if (mDrawerLayout.isDrawerOpen(mDrawerView)) {
            mDrawerLayout.closeDrawer(mDrawerView);
        } else {
            mDrawerLayout.openDrawer(mDrawerView);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        Logger.log("onDrawerOpened");
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The profile flag takes priority. When both it and a pending fragment are set, the
        // fragment stays pending until a later close.
        if (openProfileOnClose) {
            openProfileOnClose = false;
            startActivity(IntentFactory.createUserIntent(MainActivity.this, UserStore.getUserInfo().getUserId(), UserStore.getUserInfo().getUrlname(), true));
        } else {
            // apply the selected fragment once the drawer has closed
            applyPendingFragment();
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Shows the pending fragment once and clears it. A second call, or a close with nothing
     * pending, does nothing.
     */
    private void applyPendingFragment() {
        if (pendingFragment != null) {
            replaceFragment(pendingFragment, null, new int[0]);
            pendingFragment = null;
        }
    }

    @Override
    public void onItemSelected(int index, boolean fromDrawer) {
        // Items 1 and 3 need a logged-in user. When logged out, they reset the drawer to
        // currentIndex, start login and leave fragment null, so currentIndex and pendingFragment
        // keep their old values. Example: if you are on category (2) and pick following (1) while
        // logged out, item 2 is selected again. An index outside 0 to 4 also leaves fragment null.
        BaseFragment fragment = null;
        switch (index) {
            case 0:
                // latest
                fragment = LatestPinListFragment.newInstance();
                break;
            case 1:
                // following
                if (UserStore.isLoggedIn()) {
                    fragment = FollowingFragment.newInstance();
                } else {
                    drawerFragment.selectAndNotify(currentIndex);
                    startActivity(IntentFactory.createLoginIntent(this));
                }
                break;
            case 2:
                // category
                fragment = CategoryFragment.newInstance();
                break;
            case 3:
                // recommendation
                if (UserStore.isLoggedIn()) {
                    fragment = RecommendationFragment.newInstance();
                } else {
                    drawerFragment.selectAndNotify(currentIndex);
                    startActivity(IntentFactory.createLoginIntent(this));
                }
                break;
            case 4:
                // search
                fragment = SearchFragment.newInstance();
                break;
        }
        if (fragment != null) {
            currentIndex = index;
            pendingFragment = fragment;
        }

        // When fromDrawer is true, the fragment is applied at once. Otherwise it waits in
        // pendingFragment and a runnable is posted after 100 ms, and onDrawerClosed applies the
        // fragment when the drawer closes.
        if (fromDrawer) {
            applyPendingFragment();
        } else {
            handler.postDelayed(new CloseDrawerRunnable(this), 100L);
        }
    }

    @Override
    public void onActionClick(int buttonId) {
        if (buttonId == R.id.drawer_settings_bt) {
            startActivity(IntentFactory.createIntent(this, SettingsActivity.class));
        } else if (buttonId == R.id.drawer_about_bt) {
            startActivity(IntentFactory.createWebIntent(this, "http://app.example/about.php"));
        }
        // The drawer is closed after either button, and after any other id too.
        closeDrawerIfOpen();
    }

    /**
     * Returns true only when it actually closed the drawer, which lets onKeyUp consume the back
     * key.
     */
    public boolean closeDrawerIfOpen() {
        if (mDrawerLayout.isDrawerOpen(mDrawerView)) {
            mDrawerLayout.closeDrawer(mDrawerView);
            return true;
        }
        return false;
    }

    /**
     * The flag is set before the runnable is posted 120 ms later, so it is already in place when
     * onDrawerClosed runs.
     */
    public void scheduleProfileOpen() {
        openProfileOnClose = true;
        handler.postDelayed(new ProfileCloseDrawerRunnable(this), 120L);
    }
}
