/*
 * Exercises the user profile, its four list tabs, following and unfollowing, and the follower and
 * following lists through Robolectric, with data set up by calling PinApi through the inherited
 * answer helper before a screen opens. Screens are built with start, which records each controller
 * so closeAll can pause, stop and destroy them in reverse order after every test. Before each test
 * the static adapters map of AdapterRegistry is cleared, so no list reuses rows cached by an
 * earlier test. list finds a tab's fragment view, clicking the profile tab button when needed, and
 * waits until its RecyclerView holds more than the given count; the load-more footer is counted as
 * a row too.
 */
package com.kyleduo.pin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.adapter.LoadMoreAdapter;
import com.kyleduo.pin.cache.AdapterRegistry;
import com.kyleduo.pin.fragment.UserBoardListFragment;
import com.kyleduo.pin.fragment.UserExploreListFragment;
import com.kyleduo.pin.fragment.UserFollowerListFragment;
import com.kyleduo.pin.fragment.UserFollowingListFragment;
import com.kyleduo.pin.fragment.UserLikePinListFragment;
import com.kyleduo.pin.fragment.UserPinListFragment;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.response.LikeResultInfoResponse;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UserJobsTest extends StandInTest {

    @Before
    public void forgetCachedLists() {
        // Runs before every test, so lists reload from the data the test sets up.
        forgetCaches();
    }

    @After
    public void closeScreens() {
        // Runs after every test, so screens from one test do not stay alive into the next.
        closeAll();
    }

    @Test
    public void ownProfileShowsTheCurrentUser() {
        login("alice");
        UserActivity profile = openProfile(1, "alice", true);
        waitFor(() -> "alice".equals(text(profile, R.id.user_name_tv)));
        // The follow counts share one text view with their labels.
        assertEquals("Following 1  |  Followers 2", text(profile, R.id.user_follow_tv));
        assertEquals("Cats and coffee.", text(profile, R.id.user_about_tv));
        // Each tab label holds its count and its name separated by a newline.
        assertEquals(Arrays.asList("2\nBoards", "10\nPins", "2\nLikes"), Arrays.asList(text(profile, R.id.user_bar_tab_0),
                text(profile, R.id.user_bar_tab_1), text(profile, R.id.user_bar_tab_2)));
        RoundedImageView avatar = (RoundedImageView) profile.findViewById(R.id.user_avatar_iv);
        // Waits until the avatar's rounded drawable wraps a loaded bitmap of the expected width.
        waitFor(() -> ((RoundedDrawable) avatar.getDrawable()).getSourceBitmap().getWidth() == 75);
        // On one's own profile the toolbar has no follow item.
        assertNull(followItem(profile));
    }

    @Test
    public void anotherUsersProfileShowsThatUser() {
        UserActivity profile = openProfile(2, "bob", false);
        waitFor(() -> "bob".equals(text(profile, R.id.user_name_tv)));
        assertEquals("Following 1  |  Followers 1", text(profile, R.id.user_follow_tv));
        assertEquals("Bridges and posters.", text(profile, R.id.user_about_tv));
        // Viewing another user while logged out still shows the follow item, titled Follow.
        assertEquals("Follow", followItem(profile).getTitle().toString());
    }

    @Test
    public void boardsTabLoadsMoreRefreshesAndOpensTheBoard() {
        login("bob");
        // Twenty boards are created as bob so the first page is full and a second page exists;
        // title is copied to a local so the lambda can capture it.
        for (int i = 1; i <= 20; i++) {
            String title = "Board " + i;
            answer(c -> PinApi.createBoard(title, "design", null, c));
        }
        UserActivity profile = openProfile(2, "bob", false);
        // Waits for more than 20 rows, that is the first page of 20 boards plus the footer.
        RecyclerView boards = list(profile, UserBoardListFragment.class, R.id.board_list_recycler, 20);
        scrollToEnd(boards);
        // After the load-more, 23 rows means 22 boards with the footer last, at position 22.
        waitFor(() -> boards.getAdapter().getItemCount() == 23);
        boards.scrollToPosition(22);
        shadowOf(Looper.getMainLooper()).idle();
        View footer = boards.getLayoutManager().findViewByPosition(22);
        // The footer must span the list's whole inner width, its width minus left and right
        // padding.
        assertEquals(boards.getWidth() - boards.getPaddingLeft() - boards.getPaddingRight(),
                boards.getLayoutManager().getDecoratedMeasuredWidth(footer));
        answer(c -> PinApi.createBoard("Newest", "design", null, c));
        pullToRefresh((View) boards.getParent());
        // A refresh drops the second page: 21 rows is one page of 20 plus the footer, with the new
        // board first.
        waitFor(() -> boards.getAdapter().getItemCount() == 21 && "Newest".equals(text(top(boards), R.id.item_board_title_tv)));
        top(boards).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(BoardPinListActivity.class.getName(), next.getComponent().getClassName());
        // The board screen gets the id of bob's (user 2) board named Newest.
        assertEquals(service.boardId(2, "Newest"), next.getLongExtra("key_board_id", 0));
    }

    @Test
    public void pinsTabOpensThePinPages() {
        UserActivity profile = openProfile(1, "alice", false);
        RecyclerView pins = list(profile, UserPinListFragment.class, R.id.pin_list_recycler, 10);
        assertEquals(service.pinText(1026), text(pins.getChildAt(0), R.id.item_pin_title));
        // Tapping the first pin opens the pin pages with pager type 3, titled as that pin.
        assertEquals(service.pinText(1026), openPinPages(profile, pins, 3).getTitle().toString());
    }

    @Test
    public void likesTabLoadsMoreRefreshesAndOpensThePinPages() {
        login("alice");
        // Likes pins 1001 to 1030 as alice; liked is copied so the lambda captures a fixed value.
        for (long pin = 1001; pin <= 1030; pin++) {
            long liked = pin;
            StandInTest.<LikeResultInfoResponse>answer(c -> PinApi.likePin(liked, c));
        }
        UserActivity profile = openProfile(1, "alice", true);
        RecyclerView likes = list(profile, UserLikePinListFragment.class, R.id.pin_list_recycler, 20);
        scrollToEnd(likes);
        // After the load-more, 31 rows are 30 likes plus the footer.
        waitFor(() -> likes.getAdapter().getItemCount() == 31);
        // The type argument is given because the generic answer cannot infer it from the lambda
        // alone.
        StandInTest.<LikeResultInfoResponse>answer(c -> PinApi.unlikePin(1030L, c));
        pullToRefresh((View) likes.getParent());
        // Pin 1030 is unliked, so the refreshed first page starts at 1029: 20 likes plus the
        // footer make 21.
        waitFor(() -> likes.getAdapter().getItemCount() == 21);
        // Liked pins open the pin pages with pager type 4.
        assertEquals(service.pinText(1029), openPinPages(profile, likes, 4).getTitle().toString());
    }

    @Test
    public void exploresTabOpensTheExplore() {
        UserActivity profile = openProfile(1, "alice", false);
        waitFor(() -> "alice".equals(text(profile, R.id.user_name_tv)));
        RecyclerView explores = list(profile, UserExploreListFragment.class, R.id.explore_list_recycler, 1);
        assertEquals("Coffee", text(explores.getChildAt(0), R.id.item_explore_title_tv));
        explores.getChildAt(0).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ExploreActivity.class.getName(), next.getComponent().getClassName());
        // The explore screen gets the explore's url name under "key_explore_url_name".
        assertEquals("coffee", next.getStringExtra("key_explore_url_name"));
    }

    @Test
    public void followAndUnfollowFromTheMenu() {
        login("alice");
        UserActivity profile = openProfile(3, "carol", false);
        waitFor(() -> "carol".equals(text(profile, R.id.user_name_tv)));
        tapFollow(profile);
        // Both the service's follow state and the menu title must change; the first tap also shows
        // the Followed toast.
        waitFor(() -> service.followsUser(1, 3) && "Unfollow".equals(followItem(profile).getTitle().toString()));
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        tapFollow(profile);
        // A second tap undoes the follow and returns the title to Follow.
        waitFor(() -> !service.followsUser(1, 3) && "Follow".equals(followItem(profile).getTitle().toString()));
    }

    @Test
    public void followLoggedOutAsksToLogIn() {
        UserActivity profile = openProfile(3, "carol", false);
        waitFor(() -> "carol".equals(text(profile, R.id.user_name_tv)));
        tapFollow(profile);
        // Without a login, tapping follow only shows a toast asking the user to log in.
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followingAndFollowersListTheUsersAndOpenTheirProfiles() {
        UserActivity profile = openProfile(1, "alice", false);
        waitFor(() -> "alice".equals(text(profile, R.id.user_name_tv)));
        // Clicking the follow counts starts the follow screen, built here from the intent the
        // profile started.
        profile.findViewById(R.id.user_follow_tv).performClick();
        UserFollowActivity follow = start(UserFollowActivity.class, shadowOf(profile).getNextStartedActivity());
        // alice is followed by bob and carol (newest first) and follows bob
        RecyclerView followers = list(follow, UserFollowerListFragment.class, R.id.explore_user_recycler, 2);
        assertEquals("carol", text(followers.getChildAt(0), R.id.explore_user_item_name_tv));
        assertEquals("bob", text(followers.getChildAt(1), R.id.explore_user_item_name_tv));
        scrollToEnd(followers);
        // With only two followers, scrolling to the end makes the footer at position 2 show its
        // end-of-list text.
        waitFor(() -> "已全部加载完成".equals(text(followers.getChildAt(2), R.id.loadmore_tv)));

        TabLayout tabs = (TabLayout) follow.findViewById(R.id.user_follow_tab);
        // The first tab lists followers and the second lists followed users.
        assertEquals("Followers", tabs.getTabAt(0).getText().toString());
        assertEquals("Following", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        RecyclerView following = list(follow, UserFollowingListFragment.class, R.id.explore_user_recycler, 1);
        assertEquals("bob", text(following.getChildAt(0), R.id.explore_user_item_name_tv));
        following.getChildAt(0).performClick();
        Intent next = shadowOf(follow).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        // The followed user opened from the list is bob, whose user id is 2.
        assertEquals(2, next.getLongExtra("key_user_id", 0));
    }

    // ---- shared steps ----

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** The pagers showing cached lists outlive a test: the stand-in is back at its seed. */
    static void forgetCaches() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(AdapterRegistry.class, "adapters")).clear();
    }

    /**
     * Goes from the last screen started to the first, so later screens are torn down before the
     * ones under them.
     */
    static void closeAll() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            // pause, stop, destroy is the order the activity lifecycle requires.
            screens.get(i).pause().stop().destroy();
        }
        // Emptied so the static list does not carry controllers into the next test.
        screens.clear();
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // setup runs create, start and resume on the activity.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    static UserActivity openProfile(long userId, String url, boolean isMe) {
        // The intent carries the user id, the user's url name and whether the profile is the
        // logged-in user's own.
        return start(UserActivity.class, IntentFactory.createUserIntent(RuntimeEnvironment.getApplication(), userId, url, isMe));
    }

    static MenuItem followItem(UserActivity profile) {
        // The main looper is idled first so pending main-thread work runs before the toolbar menu
        // is read; the result is null when the menu has no follow item.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) profile.findViewById(R.id.widget_toolbar_real)).getMenu().findItem(R.id.menu_user_follow);
    }

    static void tapFollow(UserActivity profile) {
        // Called only for its idle, so the menu is up to date before its follow action is
        // performed.
        followItem(profile);
        ((Toolbar) profile.findViewById(R.id.widget_toolbar_real)).getMenu().performIdentifierAction(R.id.menu_user_follow, 0);
    }

    /** Shows the page holding a fragment of that class (a profile tab is chosen by its button) and waits for rows. */
    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> page, int listId, int rows) {
        // The two arrays are parallel: the fragment at each index in pages is shown by the tab
        // button at the same index.
        int[] tabs = {R.id.user_bar_tab_0, R.id.user_bar_tab_1, R.id.user_bar_tab_2, R.id.user_bar_tab_3};
        Class<?>[] pages = {UserBoardListFragment.class, UserPinListFragment.class, UserLikePinListFragment.class,
                UserExploreListFragment.class};
        // Gives -1 for a fragment class not in pages, such as the follower and following lists,
        // and no tab is clicked then.
        int tab = Arrays.asList(pages).indexOf(page);
        // Only profile screens have these tab buttons; index 0, the boards tab, is not clicked.
        if (activity instanceof UserActivity && tab > 0) {
            activity.findViewById(tabs[tab]).performClick();
        }
        View[] view = new View[1];
        // Polls until the fragment's view exists and its list holds more than rows items, footer
        // included.
        waitFor(() -> {
            view[0] = find(activity, page);
            return view[0] != null && ((RecyclerView) view[0].findViewById(listId)).getAdapter().getItemCount() > rows;
        });
        return (RecyclerView) view[0].findViewById(listId);
    }

    private static View find(FragmentActivity activity, Class<? extends Fragment> page) {
        // Looks at top-level fragments and one level of their child fragments, so pages held
        // inside a pager fragment are found too.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // A top-level match returns its view even when that is still null; the caller's
                // wait condition rejects null and tries again.
                return f.getView();
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (page.isInstance(child) && child.getView() != null) {
                    return child.getView();
                }
            }
        }
        return null;
    }

    /** Scrolls to the footer and hands the list's scroll listener the move, as a drag to the end does. */
    static void scrollToEnd(RecyclerView list) {
        // Scrolls to the last row, the footer, and lets layout run for 50 ms of main-looper time.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ((LoadMoreAdapter) list.getAdapter()).getScrollListener().onScrolled(list, 0, 1);
    }

    /** The first row, once the list is back at its top. */
    static View top(RecyclerView list) {
        // Scrolls back to the top and lets layout run, so child 0 is the first row of the data.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getChildAt(0);
    }

    /** Taps the first pin of a list and starts the pin pages it asks for, of the given type. */
    static PinActivity openPinPages(FragmentActivity activity, RecyclerView pins, int type) {
        top(pins).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The pager type comes from the "key_pin_pager_type" extra; -1 means the extra was
        // missing.
        assertEquals(type, next.getIntExtra("key_pin_pager_type", -1));
        return start(PinActivity.class, next);
    }
}
