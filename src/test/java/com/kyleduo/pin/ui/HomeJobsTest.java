/*
 * Checks the home screen: the latest pin feed, the navigation drawer and its sections, the drawer
 * header's login and profile, and the disclaimer dialog. Activities start through launch, which
 * records each controller in screens so that closeScreens can tear them all down after every test.
 * settle runs the main looper in 20 ms steps, pausing briefly in real time and drawing the window,
 * so slides, delayed posts and image loads complete. The drawer helpers open the drawer through
 * the home menu item and read the fragment shown in the main container.
 */
package com.kyleduo.pin.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.cache.DisclaimerHelper;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.CategoryFragment;
import com.kyleduo.pin.fragment.FollowingFragment;
import com.kyleduo.pin.fragment.RecommendationFragment;
import com.kyleduo.pin.fragment.SearchFragment;
import com.kyleduo.pin.fragment.LatestPinListFragment;
import com.kyleduo.pin.net.model.PinItem;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends StandInTest {

    /**
     * Static so the static helpers can add to it; emptied after each test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Screens left open would go on reading the shared lists in later tests. */
    @After
    public void closeScreens() {
        // Takes each screen down through pause, stop and destroy, in lifecycle order.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    @Test
    public void latestFeedShowsTwoColumnsPagesToTheEndAndRefreshes() throws Exception {
        MainActivity activity = startHome();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pin_list_recycler);
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The cached feed holds the first page of 20 pins.
        assertEquals(20, feed().size());
        View card = list.getChildAt(0);
        assertEquals(service.pinText(1030), ((TextView) card.findViewById(R.id.item_pin_title)).getText().toString());
        // the card's image arrives from the stand-in's image host, sized to the card
        settle(activity, 1000);
        ImageView image = (ImageView) card.findViewById(R.id.item_pin_iv);
        // The loaded bitmap's height equals the image view's set height, so the image was sized to
        // the card.
        assertEquals(image.getLayoutParams().height, ((RoundedDrawable) image.getDrawable()).getSourceBitmap().getHeight());

        list.scrollBy(0, 100000);
        // The next page adds 10, 30 in all, newest first from 1030 down to 1001.
        waitUntil(() -> feed().size() == 30);
        assertEquals(1010, feed().get(20).getPinId());
        assertEquals(1001, feed().get(29).getPinId());
        // A second scroll asks past the end: the footer shows its end text and the feed stays at
        // 30.
        list.scrollBy(0, 100000);
        TextView footer = (TextView) activity.findViewById(R.id.loadmore_tv);
        waitUntil(() -> "已全部加载完成".equals(footer.getText().toString()));
        assertEquals(30, feed().size());

        pullToRefresh(activity.findViewById(R.id.pin_list_swipe_refresh));
        // The refresh cuts the cache back to one page, newest first.
        waitUntil(() -> feed().size() == 20);
        assertEquals(1030, feed().get(0).getPinId());
    }

    @Test
    public void drawerSectionsShowOnceTheDrawerClosesAndBackLeadsHome() {
        login("alice");
        MainActivity activity = startHome();
        ListView sections = openDrawer(activity);
        // Five rows: the latest feed at 0, then four sections.
        assertEquals(5, sections.getAdapter().getCount());
        // Index 0 stays null and the loop starts at 1, because the home feed is already showing.
        Class<?>[] shown = {null, FollowingFragment.class, CategoryFragment.class, RecommendationFragment.class, SearchFragment.class};
        for (int i = 1; i < shown.length; i++) {
            choose(sections, i);
            // The fragment is not swapped at the tap; it is swapped once the drawer has closed
            // during settle.
            assertFalse(shown[i].isInstance(current(activity)));
            settle(activity, 1000);
            assertFalse(drawerOpen(activity));
            assertTrue(shown[i].isInstance(current(activity)));
            // Reopens the drawer for the next choice, so the loop ends with it open over Search.
            openDrawer(activity);
        }
        // The first back only closes the drawer and leaves Search.
        pressBack(activity);
        settle(activity, 1000);
        assertFalse(drawerOpen(activity));
        assertTrue(current(activity) instanceof SearchFragment);
        // The next back returns to the latest feed, and only the third finishes the activity.
        pressBack(activity);
        assertTrue(current(activity) instanceof LatestPinListFragment);
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedOutFollowingAndRecommendationOpenLoginAndKeepTheSection() {
        MainActivity activity = startHome();
        ListView sections = openDrawer(activity);
        // Following (1) and recommendations (3) each open the login screen here, since no one is
        // logged in.
        for (int i : new int[]{1, 3}) {
            choose(sections, i);
            opened(activity, LoginAndRegisterActivity.class);
            settle(activity, 1000);
            assertTrue(current(activity) instanceof LatestPinListFragment);
            // The drawer keeps row 0 checked and leaves the chosen row unchecked.
            assertTrue(((Checkable) sections.getChildAt(0)).isChecked());
            assertFalse(((Checkable) sections.getChildAt(i)).isChecked());
            openDrawer(activity);
        }
    }

    @Test
    public void drawerHeaderOpensLoginThenShowsTheUserAndOpensTheProfile() {
        DisclaimerHelper.markDisclaimerShown();
        // Uses launch rather than startHome: no login and no wait for the feed.
        ActivityController<MainActivity> controller = launch(MainActivity.class, null);
        MainActivity activity = controller.get();
        TextView name = (TextView) activity.findViewById(R.id.drawer_header_name);
        View header = activity.findViewById(R.id.drawer_header_view);
        assertEquals(activity.getString(R.string.drawer_header_not_login), name.getText().toString());
        header.performClick();
        opened(activity, LoginAndRegisterActivity.class);

        // back from the login screen, logged in
        controller.pause().stop();
        // Logs in while the screen is stopped, then restarts it, as coming back from the login
        // screen would.
        login("alice");
        controller.restart().resume();
        settle(activity, 1000);
        assertEquals("alice\n1 following · 2 followers", name.getText().toString());
        ImageView avatar = (ImageView) activity.findViewById(R.id.drawer_header_avatar_iv);
        // The avatar has loaded: its source bitmap is 320 wide.
        assertEquals(320, ((RoundedDrawable) avatar.getDrawable()).getSourceBitmap().getWidth());
        // Draws the header into a bitmap and checks that its centre pixel is not transparent, so
        // something was drawn there.
        Bitmap tiles = Bitmap.createBitmap(header.getWidth(), header.getHeight(), Bitmap.Config.ARGB_8888);
        header.draw(new Canvas(tiles));
        assertTrue(Color.alpha(tiles.getPixel(header.getWidth() / 2, header.getHeight() / 2)) > 0);

        // Opens the drawer so the header can be tapped again, which now leads to alice's profile.
        openDrawer(activity);
        header.performClick();
        settle(activity, 1000);
        assertEquals(service.userId("alice"), opened(activity, UserActivity.class).getLongExtra("key_user_id", 0));
    }

    @Test
    public void disclaimerShowsUntilAnsweredAndItsButtonsOpenThePageOrMarkItShown() {
        // markDisclaimerShown is not called, so the dialog shows on start.
        MainActivity activity = launch(MainActivity.class, null).get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Positive closes the dialog and opens the disclaimer page, but the next start asks again.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        opened(activity, DisclaimerActivity.class);

        // not answered yet: the next start asks again
        launch(MainActivity.class, null);
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Negative closes it, and the third start below shows no dialog.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());

        // Clears the recorded dialogs, so a null latest dialog means the third start showed none.
        ShadowDialog.reset();
        launch(MainActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- shared steps ----

    static MainActivity startHome() {
        // Marks the disclaimer as shown so its dialog does not open.
        DisclaimerHelper.markDisclaimerShown();
        MainActivity activity = launch(MainActivity.class, null).get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pin_list_recycler);
        // More than one child shows that rows have loaded.
        waitUntil(() -> list.getChildCount() > 1);
        return activity;
    }

    static <A extends Activity> ActivityController<A> launch(Class<A> type, Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        // Recorded so closeScreens tears it down after the test.
        screens.add(screen);
        return screen;
    }

    private static List<PinItem> feed() {
        // The feed as cached under the all-pins key, which the home screen fills.
        return ListCache.getPinItems(ListCache.pinAllKey());
    }

    /** Lets the clock run and the window draw, so slides, delayed posts and image deliveries happen. */
    static void settle(Activity activity, long millis) {
        View window = activity.getWindow().getDecorView();
        // A canvas the size of the window, reused for every draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Steps of 20 ms, so 1000 ms is 50 steps.
        for (long t = 0; t < millis; t += 20) {
            // Each step sleeps 5 ms of real time so work on other threads can deliver, about 250
            // ms for a 1000 ms settle.
            LockSupport.parkNanos(5000000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Draws the window each step, as a frame would be drawn.
            window.draw(canvas);
        }
    }

    private static boolean drawerOpen(MainActivity activity) {
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(activity.findViewById(R.id.main_drawer_fragment));
    }

    private static ListView openDrawer(MainActivity activity) {
        // Presses the home menu item to open the drawer, then settles so the slide completes.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(activity, 1000);
        assertTrue(drawerOpen(activity));
        return (ListView) activity.findViewById(R.id.drawer_group_list);
    }

    private static void choose(ListView sections, int index) {
        // The index also serves as the item id.
        sections.performItemClick(sections.getChildAt(index), index, index);
    }

    private static Object current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ray_activity_fragment_container);
    }
}
