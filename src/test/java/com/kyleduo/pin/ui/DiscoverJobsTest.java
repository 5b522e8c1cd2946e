/*
 * Checks the explore page, search and a pin's related lists against the service, reusing
 * BrowseJobsTest's static steps to load lists, reach rows, follow taps and read pin pages. Explore
 * lists put a head row at 0 with the description, follow button, follower avatars and related
 * explores, so their pins start at row 1. Each test opens its screen, waits for a list, then
 * follows taps to the Intent they start and checks its extras.
 */
package com.kyleduo.pin.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.adapter.LoadMoreAdapter;
import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.intent.IntentExtras;
import com.kyleduo.pin.intent.IntentFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.kyleduo.pin.ui.BrowseJobsTest.MORE;
import static com.kyleduo.pin.ui.BrowseJobsTest.assertBoard;
import static com.kyleduo.pin.ui.BrowseJobsTest.list;
import static com.kyleduo.pin.ui.BrowseJobsTest.morePins;
import static com.kyleduo.pin.ui.BrowseJobsTest.open;
import static com.kyleduo.pin.ui.BrowseJobsTest.pinPage;
import static com.kyleduo.pin.ui.BrowseJobsTest.row;
import static com.kyleduo.pin.ui.BrowseJobsTest.scrollToEnd;
import static com.kyleduo.pin.ui.BrowseJobsTest.section;
import static com.kyleduo.pin.ui.BrowseJobsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The explore page, search, and a pin's related pins and boards, against the stand-in. */
public class DiscoverJobsTest extends StandInTest {

    /**
     * Builds and sets up the explore screen for a url name and its display name.
     */
    private static Activity explore(String urlName, String name) {
        return Robolectric.buildActivity(ExploreActivity.class,
                IntentFactory.createExploreIntent(RuntimeEnvironment.getApplication(), urlName, name)).setup().get();
    }

    @Test
    public void exploreHeadFollowFollowersAndRelatedExplores() {
        login("alice");
        Activity page = explore("cats", "Cats");
        RecyclerView list = list(page, R.id.pin_list_recycler);
        assertEquals("Everything about cats", text(row(list, 0), R.id.explore_desc_tv));
        // carol alone follows cats: one avatar shows, the other two slots hide
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.explore_head_follower_0).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.explore_head_follower_1).getVisibility());

        row(list, 0).findViewById(R.id.explore_follow_bt).performClick();
        // Waits for both the stored follow for alice (user 1) and the button's new label.
        waitFor(() -> service.followsExplore(1, "cats") && followText(list).equals(page.getString(R.string.bt_unfollow)));
        row(list, 0).findViewById(R.id.explore_follow_bt).performClick();
        waitFor(() -> !service.followsExplore(1, "cats") && followText(list).equals(page.getString(R.string.bt_follow)));

        Intent followers = open(page, row(list, 0).findViewById(R.id.explore_head_follower_item));
        // Starts the follower list from the head's intent; carol is its first user.
        Activity users = Robolectric.buildActivity(ExploreUserListActivity.class, followers).setup().get();
        assertEquals("carol", text(row(list(users, R.id.explore_user_recycler), 0), R.id.explore_user_item_name_tv));

        RecyclerView related = (RecyclerView) row(list, 0).findViewById(R.id.explore_relative_rv);
        // Two related explores, with Coffee first.
        waitFor(() -> related.getChildCount() == 2);
        assertEquals("Coffee", text(related.getChildAt(0), R.id.item_explore_title_tv));
        Rect shown = new Rect();
        // getGlobalVisibleRect must report the title as on screen with a height above zero.
        assertTrue(related.getChildAt(0).findViewById(R.id.item_explore_title_tv).getGlobalVisibleRect(shown) && shown.height() > 0);
        // the title is given the card's width, the cover's
        assertEquals(related.getChildAt(0).findViewById(R.id.item_explore_img).getLayoutParams().width,
                related.getChildAt(0).findViewById(R.id.item_explore_title_tv).getLayoutParams().width);
        // Tapping the cover opens that explore, which is then started to check its own head.
        Intent coffee = open(page, related.getChildAt(0).findViewById(R.id.item_explore_img));
        assertEquals("coffee", coffee.getStringExtra(IntentExtras.KEY_EXPLORE_URL_NAME));
        Activity other = Robolectric.buildActivity(ExploreActivity.class, coffee).setup().get();
        assertEquals("Coffee, cups and beans", text(row(list(other, R.id.pin_list_recycler), 0), R.id.explore_desc_tv));
    }

    private static String followText(RecyclerView list) {
        // Goes through row, so the head is scrolled back into view before the label is read.
        return text(row(list, 0), R.id.explore_follow_bt);
    }

    @Test
    public void explorePinsPageOnAndOpen() throws Exception {
        // The new pins are added before the page opens, so its first load holds them.
        morePins();
        Activity page = explore("cats", "Cats");
        RecyclerView list = list(page, R.id.pin_list_recycler);
        waitFor(() -> list.getAdapter().getItemViewType(1) != LoadMoreAdapter.VIEW_TYPE_FOOTER); // the head shows before the pins
        // the head is row 0; 5 seeded pins mention a cat, and the 16 new ones
        assertEquals(service.pinText(1030 + MORE), title(list, 1));
        // 22 rows: the head, 5 seeded and 16 new; the last, at index 21, is pin 1001.
        assertEquals(service.pinText(1001), scrollToEnd(list, 1 + 5 + MORE));

        Intent pin = open(page, row(list, 1));
        // Explore pins open with pager type 5.
        assertEquals(5, pin.getIntExtra(IntentExtras.KEY_PIN_PAGER_TYPE, -1));
        assertEquals(service.pinText(1030 + MORE), pinPage(pin));
        // Row 1's user item opens the board of pin 1046, which is 103.
        assertBoard(103, open(page, row(list, 1).findViewById(R.id.item_pin_user_item)));
    }

    @Test
    public void searchShowsNoTabsUntilAQueryThenPinsBoardsAndUsers() {
        MainActivity main = section(4);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.search_tab);
        ViewPager pager = (ViewPager) main.findViewById(R.id.search_pager);
        assertEquals(View.GONE, tabs.getVisibility());
        // Before any query, the pager has no pages at all.
        assertEquals(0, pager.getAdapter().getCount());

        // The search fragment owns the toolbar that holds the search field.
        BaseFragment search = (BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.ray_activity_fragment_container);
        SearchView field = (SearchView) ((Toolbar) search.toolbar).getMenu().findItem(R.id.search).getActionView();
        // Submits the query "o", after which the three result tabs appear.
        field.setQuery("o", true);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE && tabs.getTabCount() == 3);

        // 27 pins hold an "o": a page of 20, then 7 more
        RecyclerView pins = list(main, R.id.pin_list_recycler);
        assertEquals(service.pinText(1030), title(pins, 0));
        assertEquals(service.pinText(1001), scrollToEnd(pins, 27));
        Intent pin = open(main, row(pins, 0));
        // Search results open with pager type 8.
        assertEquals(8, pin.getIntExtra(IntentExtras.KEY_PIN_PAGER_TYPE, -1));
        assertEquals(service.pinText(1030), pinPage(pin));
        assertBoard(106, open(main, row(pins, 0).findViewById(R.id.item_pin_user_item)));

        // The board and user lists are found by id in the same activity, each waited on by list.
        RecyclerView boards = list(main, R.id.board_list_recycler);
        assertEquals("Dogs", text(row(boards, 0), R.id.item_board_title_tv));
        assertBoard(106, open(main, row(boards, 0)));

        RecyclerView users = list(main, R.id.explore_user_recycler);
        assertEquals("bob", text(row(users, 0), R.id.explore_user_item_name_tv));
        assertEquals("carol", text(row(users, 1), R.id.explore_user_item_name_tv));
        Intent user = open(main, row(users, 1));
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        // carol is user 3.
        assertEquals(3, user.getLongExtra(IntentExtras.KEY_USER_ID, 0));
    }

    @Test
    public void relatedPinsAndBoardsOfAPin() {
        Activity relations = Robolectric.buildActivity(RelationsActivity.class,
                IntentFactory.createRelationsIntent(RuntimeEnvironment.getApplication(), 1001)).setup().get();
        // pin 1001 sits in Cats (animals): the other animal pins, and the other animal board
        RecyclerView pins = list(relations, R.id.pin_list_recycler);
        // The related pins lead with 1030.
        assertEquals(service.pinText(1030), title(pins, 0));
        Intent pin = open(relations, row(pins, 0));
        // Related pins open with pager type 7.
        assertEquals(7, pin.getIntExtra(IntentExtras.KEY_PIN_PAGER_TYPE, -1));
        assertEquals(service.pinText(1030), pinPage(pin));

        RecyclerView boards = list(relations, R.id.board_list_recycler);
        assertEquals("Dogs", text(row(boards, 0), R.id.item_board_title_tv));
        // The board Dogs is 106, the same board the search found.
        assertBoard(106, open(relations, row(boards, 0)));
    }
}
