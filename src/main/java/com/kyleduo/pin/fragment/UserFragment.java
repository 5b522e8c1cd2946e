/*
 * Shows one user's profile: a header with avatar, name, follow counts and about text, plus four
 * paged tabs of that user's content. The arguments from newInstance set the user and the first
 * tab. initViews wires the toolbar, tab radio group and pager, and initData fetches the user info.
 * onReload then fills the header and tab labels from userInfo. The radio group and the pager
 * mirror each other, and each one detaches its own listener while it updates the other. The
 * container's drag progress fades the toolbar background and title in. The follow menu item sends
 * a follow or unfollow request, and its callback fetches the user again afterwards.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.fragment.scroll.ScrollTopCallback;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.user.UserInfo;
import com.kyleduo.pin.util.SpanUtil;
import com.kyleduo.pin.views.UserContainerLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import retrofit.Response;
import retrofit.Retrofit;

import java.lang.reflect.Field;

public class UserFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener,
        UserContainerLayout.UserContainerAdapter, UserContainerLayout.UserContainerScrollListener {
    /**
     * Bundle keys written by newInstance and read back by parseArguments; the two must stay in
     * step.
     */
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_USER_URL = "key_user_url";
    private static final String KEY_USER_IS_ME = "key_user_is_me";
    private static final String KEY_TAB_INDEX = "key_user_tab_index";

    /**
     * Index i is both the pager page and the tabIndex value for that radio button, so the array
     * length (4) bounds every tab index.
     */
    private static final int[] TAB_IDS = new int[]{
            R.id.user_bar_tab_0,
            R.id.user_bar_tab_1,
            R.id.user_bar_tab_2,
            R.id.user_bar_tab_3,
    };

    @Bind(R.id.widget_toolbar_real) protected Toolbar mRealToolbar;
    @Bind(R.id.user_pager) protected ViewPager mPager;
    @Bind(R.id.user_bar_tab_rg) protected RadioGroup mTabRadioGroup;
    @Bind(R.id.user_container_layout) protected UserContainerLayout mUserContainerLayout;
    @Bind(R.id.user_head) protected RelativeLayout mHeadContainer;
    @Bind(R.id.user_avatar_iv) protected RoundedImageView mAvatarIv;
    @Bind(R.id.user_name_tv) protected TextView mUsernameTv;
    @Bind(R.id.user_follow_tv) protected TextView mFollowTv;
    @Bind(R.id.user_about_tv) protected TextView mAboutTv;


    private boolean isMe;
    private long userId;
    private String userUrl;
    private boolean initialized = false;
    private TabPagerAdapter pagerAdapter;
    private int tabIndex = 0;  // boards index:0, pins index:1, likes index:2, explores index:3

    /**
     * Stays null until the user info is loaded; the menu, the follow click, the tab counts, the
     * explore page and onReload all check for null first.
     */
    UserInfo userInfo;

    public static UserFragment newInstance(long userId, String userUrl, boolean isMe, int tabIndex) {
        Bundle arguments = new Bundle();
        arguments.putLong(KEY_USER_ID, userId);
        arguments.putString(KEY_USER_URL, userUrl);
        arguments.putBoolean(KEY_USER_IS_ME, isMe);
        arguments.putInt(KEY_TAB_INDEX, tabIndex);

        UserFragment fragment = new UserFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);

        // When an argument is missing, the id defaults to -1 and the url to "". isMe defaults to
        // false and the tab index to 0.
        userId = arguments.getLong(KEY_USER_ID, -1);
        userUrl = arguments.getString(KEY_USER_URL, "");
        isMe = arguments.getBoolean(KEY_USER_IS_ME);
        tabIndex = arguments.getInt(KEY_TAB_INDEX);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without this, onCreateOptionsMenu is never called for this fragment and no follow item
        // appears.
        setHasOptionsMenu(true);

        setupToolbar();

        // The title starts empty; onReload sets it to the username once userInfo is loaded.
        setTitle("");

        // Called before any data arrives, so every counted tab shows 0 until onReload calls it
        // again.
        refreshTabCounts();

        // init viewpager
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mPager.addOnPageChangeListener(this);

        // An out-of-range index falls back to the first tab; for example, a tabIndex of 7 becomes
        // 0.
        if (tabIndex < 0 || tabIndex >= TAB_IDS.length) {
            tabIndex = 0;
        }
        // The check happens before the checked-change listener is registered, so it does not call
        // back into setCurrentItem; the next line moves the pager directly.
        mTabRadioGroup.check(TAB_IDS[tabIndex]);
        mPager.setCurrentItem(tabIndex);
        mTabRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * The host activity must be an AppCompatActivity, because the fragment's own toolbar becomes
     * its support action bar.
     */
    private void setupToolbar() {
        ((AppCompatActivity) activity).setSupportActionBar(mRealToolbar);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) activity).supportInvalidateOptionsMenu();

        // The toolbar background starts fully transparent; onProgressChanged raises its alpha as
        // the container drags.
        mRealToolbar.getBackground().setAlpha(0);
        // Keeps the toolbar drawn above the header views it overlaps.
        mRealToolbar.bringToFront();

        UserHeadLayoutListener listener = new UserHeadLayoutListener(this);
        mRealToolbar.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated only when nobody is logged in or the shown user is not the
        // logged-in user, so users never see a follow item on their own profile.
        if (!UserStore.isLoggedIn() || UserStore.getUserInfo() == null || UserStore.getUserInfo().getUserId() != userId) {
            inflater.inflate(R.menu.menu_user, menu);
            // The item's label reflects the follow state at the time the menu is built; while
            // userInfo is still null it reads as follow.
            menu.findItem(R.id.menu_user_follow).setTitle(isFollowing() ? R.string.bt_unfollow : R.string.bt_follow);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    private boolean isFollowing() {
        // A following value of exactly 1 counts as followed; any other value, or no userInfo,
        // counts as not followed.
        return userInfo != null && userInfo.getFollowing() == 1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the follow item is handled here; every other item goes to the superclass and
        // returns its result.
        boolean result = true;
        if (item.getItemId() == R.id.menu_user_follow) {
            if (!UserStore.isLoggedIn()) {
                showToastById(R.string.operation_need_login);
            } else {
                if (isFollowing()) {
                    unfollowUser();
                } else {
                    followUser();
                }
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Bound to the follow counts view by the generated binder. It does nothing until userInfo has
     * loaded, because the follow screen needs the username.
     */
    @OnClick(R.id.user_follow_tv) public void onFollowClick() {
        if (userInfo != null) {
            startActivity(IntentFactory.createUserFollowIntent(activity, userId, userInfo.getUsername()));
        }
    }

    private void refreshTabCounts() {
        // The first three tabs show a count above their label; the fourth tab, the one at index
        // COUNT, gets its label only.
        final int COUNT = 3;
        long[] counts = new long[4];
        if (userInfo != null) {
            counts[0] = userInfo.getBoardCount();
            counts[1] = userInfo.getPinCount();
            counts[2] = userInfo.getLikeCount();
            counts[3] = userInfo.getExploreFollowingCount();
        }

        int[] texts = new int[]{R.string.user_tab_boards, R.string.user_tab_pins, R.string.user_tab_likes, R.string.user_tab_explores};

        int color = getResources().getColor(R.color.colorAccent);

        for (int i = 0; i < COUNT; i++) {
            // The pieces are an empty prefix, the count, and a newline plus the label. For a board
            // count of 12, the pieces are "", "12" and "\n" followed by the boards string, with
            // the accent color passed in.
            CharSequence text = SpanUtil.buildHighlightTextWithColor("", formatCount(counts[i]), "\n" + getString(texts[i]), color, 1, false);
            ((RadioButton) mTabRadioGroup.findViewById(TAB_IDS[i])).setText(text);
        }
        ((RadioButton) mTabRadioGroup.findViewById(TAB_IDS[COUNT])).setText(getString(texts[COUNT]));
    }

    /**
     * Plain decimal text; for example, 1234 becomes "1234".
     */
    private String formatCount(long count) {
        return String.valueOf(count);
    }

    @Override
    protected boolean showToolbar() {
        // Returns false because this fragment drives its own mRealToolbar.
        return false;
    }

    @Override
    protected void initData() {
        super.initData();

        // The current-user request is used only when the profile is the viewer's own and someone
        // is logged in; otherwise the request goes by userId, which is -1 if the argument was
        // missing.
        if (isMe && UserStore.isLoggedIn()) {
            // addCallback registers the request with the base fragment.
            addCallback(PinApi.fetchCurrentUser(new CurrentUserInfoCallback(this, this)));
        } else {
            addCallback(PinApi.fetchUserInfo(userId, new UserInfoResponseCallback(this, this)));
        }
    }

    /**
     * Toolbar's private title view, fetched by reflection in onReload; it stays null until then,
     * which is why onProgressChanged checks it.
     */
    protected TextView titleTextView;

    /**
     * Renders the header, title and tab counts from userInfo; nothing happens while userInfo is
     * null.
     */
    @Override protected void onReload() {
        if (userInfo != null) {
            setTitle(userInfo.getUsername());
            // get the toolbar's title view by reflection
            try {
                // Reads a private field of the support Toolbar by name. If that fails, the
                // exception is only printed and titleTextView keeps its previous value.
                Field mTitleTvField = Toolbar.class.getDeclaredField("mTitleTextView");
                mTitleTvField.setAccessible(true);
                titleTextView = (TextView) mTitleTvField.get(mRealToolbar);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unless the container is fully CLOSED, the title starts invisible so it can fade in
            // with the drag progress.
            if (mUserContainerLayout.getState() != UserContainerLayout.ContainerState.CLOSED) {
                titleTextView.setAlpha(0);
            }



            mUsernameTv.setText(userInfo.getUsername());

            // The avatar is loaded only when the user has one; the placeholder shows while the
            // image loads.
            if (userInfo.getAvatar() != null) {
                String url = ImageUrls.getSquareThumbUrl(userInfo.getAvatar().getKey());

                Picasso
                        .with(activity)
                        .load(url)
                        .placeholder(R.drawable.placeholder_avatar)
                        .into(mAvatarIv);
            }

            // With following 5 and followers 3, the text is the following label, a space and "5",
            // then "  |  ", then the follower label, a space and "3".
            CharSequence following = SpanUtil.buildHighlightTextWithColor(getString(R.string.user_following) + " ",
                    String.valueOf(userInfo.getFollowingCount()), "", getResources().getColor(R.color.colorAccent), 1, true);
            CharSequence follower = SpanUtil.buildHighlightTextWithColor(getString(R.string.user_follower) + " ",
                    String.valueOf(userInfo.getFollowerCount()), "", getResources().getColor(R.color.colorAccent), 1, true);
            SpannableStringBuilder sb = new SpannableStringBuilder(following);
            sb.append("  |  ");
            sb.append(follower);

            mFollowTv.setText(sb);

            // TextUtils.isEmpty treats null and "" alike, so an absent about text hides the view
            // entirely.
            String about = userInfo.getProfile().getAbout();
            if (!TextUtils.isEmpty(about)) {
                mAboutTv.setVisibility(View.VISIBLE);
                mAboutTv.setText(about);
            } else {
                mAboutTv.setVisibility(View.GONE);
            }

            refreshTabCounts();

            // Posted to the content view so it runs after the current layout pass, once the new
            // header text has been measured.
            getContentView().post(new UserContainerRefreshTask(this));
        }
    }

    /**
     * Shows the loading state and sends a follow request; the callback's onFinish hides the
     * loading state and calls initData to refetch the user.
     */
    private void followUser() {
        showInterLoading();
        addCallback(PinApi.followUser(userId, new FollowResultCallback(this, true)));
    }

    private void unfollowUser() {
        showInterLoading();
        addCallback(PinApi.unfollowUser(userId, new FollowResultCallback(this, false)));
    }

    /**
     * Both heights are measured sizes, so they are 0 until the views have been laid out.
     */
    @Override public float getContentHeight() {
        return mRealToolbar.getMeasuredHeight();
    }

    @Override public float getCollapsedHeight() {
        return mHeadContainer.getMeasuredHeight();
    }

    /**
     * instantiateItem returns the fragment already attached for the current page. Dragging down is
     * allowed when the page is not a ScrollTopCallback or when it reports isAtTop.
     */
    @Override public boolean allowsDragDown() {
        Object item = pagerAdapter.instantiateItem(mPager, mPager.getCurrentItem());
        // A null page also allows dragging down.
        return item == null || (!(item instanceof ScrollTopCallback) || ((ScrollTopCallback) item).isAtTop());
    }

    /**
     * Dragging up is always allowed.
     */
    @Override public boolean allowsDragUp() {
        return true;
    }

    /**
     * For progress between 0 and 1, the title alpha follows progress directly, while the
     * background alpha scales to 0–255; for example, 0.5 gives (int) 127.5, which is 127.
     */
    @Override public void onProgressChanged(float progress) {
        if (titleTextView != null) {
            titleTextView.setAlpha(progress);
        }
        mRealToolbar.getBackground().setAlpha((int) (255 * progress));
    }

    @Override public void onStateChanged(UserContainerLayout.ContainerState state) {

    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The position is clamped into 0..3. While the radio button is checked, the pager's listener
     * is removed, so the setCurrentItem triggered in onCheckedChanged cannot re-enter this method.
     */
    @Override public void onPageSelected(int position) {
        if (position < 0) {
            position = 0;
        } else if (position >= TAB_IDS.length) {
            position = TAB_IDS.length - 1;
        }
        mPager.removeOnPageChangeListener(this);
        mTabRadioGroup.check(TAB_IDS[position]);
        mPager.addOnPageChangeListener(this);
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches no tab leaves idx at 0, so the pager falls back to the first page.
        int idx = 0;
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                idx = i;
                break;
            }
        }

        // The group's own listener is detached while the pager moves, so the onPageSelected check
        // does not loop back here.
        mTabRadioGroup.setOnCheckedChangeListener(null);
        mPager.setCurrentItem(idx);
        mTabRadioGroup.setOnCheckedChangeListener(this);
    }



    /**
     * Builds pages on demand by position: 0 is boards, 1 is pins, 2 is likes, and every other
     * position gives explore.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            if (position == 0) {
                return UserBoardListFragment.newInstance(userId);
            } else if (position == 1){
                return UserPinListFragment.newInstance(userId);
            } else if (position == 2) {
                return UserLikePinListFragment.newInstance(userId);
            } else {
                // Uses the loaded user's url name when available, otherwise the url passed in the
                // arguments.
                return UserExploreListFragment.newInstance(userInfo != null ? userInfo.getUrlname() : userUrl);
            }
        }

        @Override public int getCount() {
            // Must match the length of TAB_IDS, or the clamping in onPageSelected and
            // onCheckedChanged would point at the wrong pages.
            return 4;
        }

        @Override public CharSequence getPageTitle(int position) {
            // Returns a placeholder title such as "page: 2".
            return "page: " + position;
        }

        public View createTabView() {
            TextView v = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_user_tab, null);
            v.setText("14\nBoards");
            return v;
        }
    }

    /**
     * The isFollow flag only picks which success toast to show. An error shows the server's
     * message instead.
     */
    private class FollowResultCallback extends BaseResponseCallback<BaseModel> {
        private boolean isFollow;

        public FollowResultCallback(ErrorHandler handler, boolean isFollow) {
            super(handler);
            this.isFollow = isFollow;
        }

        /**
         * Hides the loading state and refetches the user, so the follow counts and follow state
         * are reloaded after the request.
         */
        @Override public void onFinish() {
            hideLoading();
            initData();
        }

        @Override public void onSuccess(BaseModel response, Response<BaseModel> httpResponse, Retrofit retrofit) {
            showToastById(isFollow ? R.string.follow_result_ok : R.string.unfollow_result_ok);
        }

        @Override public void onError(int code, String msg, Throwable error, Response<BaseModel> httpResponse) {
            showToast(msg);
        }
    }
}
