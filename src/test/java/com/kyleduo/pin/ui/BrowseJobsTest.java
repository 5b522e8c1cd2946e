/*
 * Checks the home drawer's following, categories and recommendations sections against the service
 * from StandInTest, and holds the static steps that DiscoverJobsTest imports. Each test starts
 * MainActivity on one drawer section through section, finds a loaded list with list and reaches
 * rows with row. open follows a tap to the Intent it started, which assertBoard or pinPage then
 * checks. morePins posts MORE new pins to board 103 as bob, before a test's first load or partway
 * through it, and a pull-to-refresh then shows how the lists change.
 */
package com.kyleduo.pin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.adapter.LoadMoreAdapter;
import com.kyleduo.pin.cache.CategoryStore;
import com.kyleduo.pin.cache.DisclaimerHelper;
import com.kyleduo.pin.fragment.HomeDrawerFragment;
import com.kyleduo.pin.intent.IntentExtras;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.LoginResponse;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The drawer sections following, categories and recommendations, against the stand-in. */
public class BrowseJobsTest extends StandInTest {
    /** Pins morePins() adds to bob's board 103 (Bridges, category travel_places): ids 1031-1046. */
    static final int MORE = 16;

    @Test
    public void followingFeedAndFollowedBoards() throws Exception {
        // The new pins go in before login, so the first load of alice's feed already holds them.
        morePins();
        login("alice");
        MainActivity main = section(1);
        // alice follows bob (boards 103, 104) and board 105: 15 seeded pins and the 16 new ones
        RecyclerView pins = list(main, R.id.pin_list_recycler);
        // Newest first: pin 1046 (1030 + 16) leads.
        assertEquals(service.pinText(1030 + MORE), title(pins, 0));
        // 31 pins, 15 seeded and 16 new; the 31st, at index 30, is pin 1003.
        assertEquals(service.pinText(1003), scrollToEnd(pins, 31));

        Intent pin = open(main, row(pins, 0));
        // A pin opened from the following feed gets pager type 6.
        assertEquals(6, pin.getIntExtra(IntentExtras.KEY_PIN_PAGER_TYPE, -1));
        assertEquals(service.pinText(1030 + MORE), pinPage(pin));
        // A card's user item opens the board the pin sits in, 103.
        assertBoard(103, open(main, row(pins, 0).findViewById(R.id.item_pin_user_item)));

        ((AppCompatSpinner) main.findViewById(R.id.follow_spinner)).setSelection(1);
        // Spinner position 1 switches to followed boards; list waits for that list to fill.
        RecyclerView boards = list(main, R.id.board_list_recycler);
        assertEquals("Street", text(row(boards, 0), R.id.item_board_title_tv));
        assertBoard(105, open(main, row(boards, 0)));
    }

    @Test
    public void categoriesStoredRefreshedByPullAndOpened() throws Exception {
        MainActivity main = section(2);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.cat_list);
        // Five category cells, with Travel fifth, at index 4.
        waitFor(() -> grid.getChildCount() == 5);
        assertEquals("Travel", text(row(grid, 4), R.id.cat_item_title_tv));
        // The cached categories match the grid: before the new pins, Travel's first cover is pin
        // 1027.
        assertEquals(1027, CategoryStore.getCategories().get(4).getCovers().get(0).getPinId());

        // new pins in Bridges change the Travel covers the next pull brings
        morePins();
        pullToRefresh(main.findViewById(R.id.cat_swipe_refresh));
        // After the pull, the cached Travel cover becomes the newest pin, 1046.
        waitFor(() -> CategoryStore.getCategories().get(4).getCovers().get(0).getPinId() == 1030 + MORE);

        Intent open = open(main, row(grid, 4));
        // The category screen gets the category's id, not its display name.
        assertEquals("travel_places", open.getStringExtra(IntentExtras.KEY_CATEGORY_ID));
        Activity category = Robolectric.buildActivity(CategoryListActivity.class, open).setup().get();
        RecyclerView pins = list(category, R.id.pin_list_recycler);
        assertEquals(service.pinText(1030 + MORE), title(pins, 0));
        // 5 seeded travel pins and 16 new ones make 21, and the last is pin 1003.
        assertEquals(service.pinText(1003), scrollToEnd(pins, 5 + MORE));

        Intent pin = open(category, row(pins, 0));
        // Pins from a category list open with pager type 1.
        assertEquals(1, pin.getIntExtra(IntentExtras.KEY_PIN_PAGER_TYPE, -1));
        assertEquals(service.pinText(1030 + MORE), pinPage(pin));
        assertBoard(103, open(category, row(pins, 0).findViewById(R.id.item_pin_user_item)));
    }

    @Test
    public void recommendationsRefreshPageAndOpenWhatTheyName() throws Exception {
        login("alice");
        MainActivity main = section(3);
        RecyclerView list = list(main, R.id.discovery_list_recycler);
        // Rows mix kinds: row 0 is user bob, row 1 board 105, row 2 explore coffee, and row 4
        // board Bridges.
        assertEquals("bob", text(row(list, 0), R.id.discovery_item_name_tv));
        assertEquals("Bridges", text(row(list, 4), R.id.discovery_item_name_tv));
        // Keeps Bridges' info line so the wait below can tell when the refresh has replaced it.
        String before = text(row(list, 4), R.id.discovery_item_info_tv);

        morePins();
        pullToRefresh(main.findViewById(R.id.discovery_list_swipe_refresh));
        waitFor(() -> !before.equals(text(row(list, 4), R.id.discovery_item_info_tv)));
        // The first value is Bridges' pin count after the new pins: 5 + 16 = 21.
        assertEquals(String.format(main.getString(R.string.recommendation_info_pattern), 5 + MORE, 0),
                text(row(list, 4), R.id.discovery_item_info_tv));

        // scrolling to the end asks for page 2, which the stand-in has empty: the list ends
        waitFor(() -> {
            // Scrolls again on each check until the footer, at row 6 after six rows, shows its
            // end-of-list text.
            list.scrollBy(0, 3000);
            return text(row(list, 6), R.id.loadmore_tv).equals("已全部加载完成");
        });

        Intent user = open(main, row(list, 0));
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        // bob is user 2.
        assertEquals(2, user.getLongExtra(IntentExtras.KEY_USER_ID, 0));
        assertBoard(105, open(main, row(list, 1)));
        Intent explore = open(main, row(list, 2));
        assertEquals(ExploreActivity.class.getName(), explore.getComponent().getClassName());
        assertEquals("coffee", explore.getStringExtra(IntentExtras.KEY_EXPLORE_URL_NAME));
    }

    // ---- shared steps ----

    /** As bob, adds MORE pins about a cat on a bridge to board 103, straight through the stand-in's API. */
    static void morePins() throws Exception {
        // Logs in through the app's own API to get bob's token; await blocks until the login
        // answers.
        Answer<LoginResponse> bob = new Answer<>();
        PinApi.loginWithPassword("bob", "bob-pass", bob);
        String token = bob.await().getAccessToken();
        OkHttpClient http = new OkHttpClient();
        // Each post runs synchronously, so all MORE pins exist when this returns; their texts are
        // numbered 1 to MORE.
        for (int i = 1; i <= MORE; i++) {
            http.newCall(new Request.Builder().url(service.url() + "/pins/").header("Authorization", "bearer " + token)
                    .post(new FormEncodingBuilder().add("board_id", "103").add("text", "Cat on a bridge " + i)
                            .add("img_url", "http://img.example/cat.jpg").build()).build()).execute();
        }
    }

    /** Starts the home screen and switches to a drawer section through the drawer's own selection. */
    static MainActivity section(int index) {
        // Marks the disclaimer as shown first, so no dialog covers the screen.
        DisclaimerHelper.markDisclaimerShown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((HomeDrawerFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_drawer_fragment)).selectAndNotify(index);
        // Runs the main looper briefly so the section switch takes effect.
        settle();
        return main;
    }

    static void settle() {
        // Advances the main looper by 50 ms, running whatever is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The list with that id once it shows rows. */
    static RecyclerView list(Activity activity, int id) {
        // Waits until the view exists, holds rows, and shows real content in row 0 rather than
        // only the load-more footer.
        waitFor(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getChildCount() > 0
                && ((RecyclerView) activity.findViewById(id)).getAdapter().getItemViewType(0) != LoadMoreAdapter.VIEW_TYPE_FOOTER);
        return (RecyclerView) activity.findViewById(id);
    }

    static View row(RecyclerView list, int position) {
        // Scrolls first, because a position off screen has no bound view holder.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView pins, int position) {
        return text(row(pins, position), R.id.item_pin_title);
    }

    /** Scrolls down until the list holds count pins (load-more pages included); the last pin's title. */
    static String scrollToEnd(RecyclerView list, int count) {
        waitFor(() -> {
            list.scrollBy(0, 3000);
            // Uses greater than count because the adapter also holds the footer row: 31 pins need
            // 32 items.
            return list.getAdapter().getItemCount() > count;
        });
        // count is one-based, so the last pin sits at count - 1.
        return title(list, count - 1);
    }

    static Intent open(Activity activity, View view) {
        // Clicks, lets the looper run, and returns the next activity start recorded for this
        // activity.
        view.performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertBoard(long boardId, Intent intent) {
        assertEquals(BoardPinListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(boardId, intent.getLongExtra(IntentExtras.KEY_BOARD_ID, 0));
    }

    /** Opens the pin pages as the intent asks; the title they show, which is the pin's text. */
    static String pinPage(Intent intent) {
        // Lets the pages settle before reading the title they set.
        Activity pages = Robolectric.buildActivity(PinActivity.class, intent).setup().get();
        settle();
        return pages.getTitle().toString();
    }
}
