/*
 * Robolectric tests cover the pin pager screen: opening a pin from the home feed, its page content
 * and images, liking, the rows that open other screens, GIF pins, and loading more pins when the
 * pager reaches the end of each kind of list. Screens start through HomeJobsTest's static helpers,
 * and a HomeJobsTest instance closes them after each test. loadedPage finds the pager fragment's
 * current page and waits until its relations row reads Related, which the tests take as the sign
 * that the details have arrived. pagesOn primes ListCache with two pins of a list fetched straight
 * from PinApi, pages onto the second pin, and compares what the cache and the pager hold with the
 * full list.
 */
package com.kyleduo.pin.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.PinPage;
import com.kyleduo.pin.fragment.base.BasePinPagerFragment;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.ExploreInfo;
import com.kyleduo.pin.net.model.FollowingPinsResponse;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.net.model.PinList;
import com.kyleduo.pin.net.model.SearchPinsResult;
import com.kyleduo.pin.net.model.response.LikeResultInfoResponse;
import com.kyleduo.pin.net.model.response.PinItemResponse;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import static com.kyleduo.pin.ui.HomeJobsTest.launch;
import static com.kyleduo.pin.ui.HomeJobsTest.settle;
import static com.kyleduo.pin.ui.HomeJobsTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class PinPagesJobsTest extends StandInTest {
    /**
     * Used only to close screens; its static helpers are imported directly.
     */
    private final HomeJobsTest home = new HomeJobsTest();

    @After
    public void closeScreens() {
        home.closeScreens();
    }

    @Test
    public void tappingAPinOpensItsPageAndSwipingShowsTheNext() {
        // Feed position 1 holds pin 1029, and the pager opens at that same index.
        PinActivity activity = openFromFeed(1);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pin_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(service.pinText(1029), activity.getTitle().toString());
        View page = loadedPage(activity);
        assertEquals(service.pinText(1029), text(page, R.id.pin_page_title_tv));
        // example.com, carol and Street are pin 1029's source, owner and board.
        assertEquals("example.com", text(page, R.id.pin_page_from_tv));
        assertEquals("carol", text(page.findViewById(R.id.pin_user_item), R.id.info_title_tv));
        assertEquals("Street", text(page.findViewById(R.id.pin_board_item), R.id.info_title_tv));
        ImageView image = (ImageView) page.findViewById(R.id.pin_page_image);
        // Street holds five pins: its first four show as thumbnails on the board row
        Bitmap[] thumbnails = ReflectionHelpers.getField(page.findViewById(R.id.pin_board_icon), "bitmaps");
        // the page's image and the thumbnails come in Picasso's batches while the page draws
        waitUntil(() -> {
            // Each round moves the screen on by 100 ms, so Picasso's batches are delivered.
            settle(activity, 100);
            // 554 is the width the test expects for this pin's image.
            return image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 554
                    && Arrays.stream(thumbnails).allMatch(thumbnail -> thumbnail != null);
        });

        // Index 2 holds the next pin in the feed, 1028.
        pager.setCurrentItem(2);
        assertEquals(service.pinText(1028), text(loadedPage(activity), R.id.pin_page_title_tv));
    }

    @Test
    public void pagingOntoTheLastPinLoadsMoreOfTheSameListForEachListType() {
        login("alice");
        // alice likes pin 1020 first, so her liked list has a pin to page through.
        StandInTest.<LikeResultInfoResponse>answer(a -> PinApi.likePin(1020, a));
        // Each call pairs a pager type from 0 to 8 with its cache key, the model's pin getter and
        // the request for the first page of the same list.
        pagesOn(pinIntent(0), ListCache.pinAllKey(), PinList::getPins, a -> PinApi.fetchPinFeed(0, a), true);
        pagesOn(pinIntent(1).putExtra("key_category_id", "animals"), ListCache.pinCategoryKey("animals"), PinList::getPins,
                a -> PinApi.fetchCategoryPins("animals", 0, a), true);
        pagesOn(IntentFactory.createPinListIntent(getApplication(), PinActivity.class, 0, ListCache.pinBoardKey(101), 101),
                ListCache.pinBoardKey(101), PinList::getPins, a -> PinApi.fetchBoardPins(101, 0, a), true);
        pagesOn(pinIntent(3).putExtra("key_user_id", 1L), ListCache.pinUserKey(1), PinList::getPins, a -> PinApi.fetchUserPins(1, 0, a), true);
        pagesOn(pinIntent(4).putExtra("key_user_id", 1L), ListCache.pinUserLikesKey(1), PinList::getPins,
                a -> PinApi.fetchUserLikedPins(1, 0, a), true);
        pagesOn(pinIntent(5).putExtra("key_explore_url_name", "cats"), ListCache.pinExploreKey("cats"), ExploreInfo::getPins,
                a -> PinApi.fetchExploreInfo("cats", 0, a), true);
        pagesOn(pinIntent(6), ListCache.pinFollowingKey(), FollowingPinsResponse::getPins, a -> PinApi.fetchFollowingPins(0, a), true);
        // related pins and search results have no next page to ask for
        pagesOn(pinIntent(7).putExtra("key_pin_id", 1001L), ListCache.pinRelationsKey(1001), PinList::getPins,
                a -> PinApi.fetchRecommendedPins(1001, 1, a), false);
        pagesOn(pinIntent(8), ListCache.pinSearchKey(), SearchPinsResult::getPins, a -> PinApi.searchPins("cat", 1, a), false);
    }

    @Test
    public void likeAndUnlikeChangeTheButtonAndTheStandIn() {
        login("alice");
        PinActivity activity = openFromFeed(1);
        loadedPage(activity);
        TextView like = (TextView) activity.findViewById(R.id.pin_like_bt);
        assertEquals("Like", like.getText().toString());
        click(like);
        // The label changes only after the like request returns, hence the wait; user 1 is alice.
        waitUntil(() -> "Liked".equals(like.getText().toString()));
        assertTrue(service.isLiked(1, 1029));
        assertEquals(1, service.likeCount(1029));
        click(like);
        waitUntil(() -> "Like".equals(like.getText().toString()));
        assertFalse(service.isLiked(1, 1029));
        assertEquals(0, service.likeCount(1029));
    }

    @Test
    public void likeWhileLoggedOutOnlyToasts() {
        PinActivity activity = openFromFeed(1);
        loadedPage(activity);
        TextView like = (TextView) activity.findViewById(R.id.pin_like_bt);
        click(like);
        // Half a second gives any request time to finish, so the unchanged label and the zero
        // count show that nothing was liked.
        settle(activity, 500);
        assertEquals(activity.getString(R.string.operation_need_login), ShadowToast.getTextOfLatestToast());
        assertEquals("Like", like.getText().toString());
        assertEquals(0, service.likeCount(1029));
    }

    @Test
    public void pageRowsOpenTheImageBoardUserSourceAndRelations() {
        PinActivity activity = openFromFeed(1);
        View page = loadedPage(activity);
        click(page.findViewById(R.id.pin_page_image_container));
        // Each click is checked against the screen it starts and the extra it passes.
        opened(activity, FullImageActivity.class);
        click(page.findViewById(R.id.pin_board_item_container));
        // Board 105 is the Street board and user 3 is carol, as shown on the page.
        assertEquals(105, opened(activity, BoardPinListActivity.class).getLongExtra("key_board_id", 0));
        click(page.findViewById(R.id.pin_user_item));
        assertEquals(3, opened(activity, UserActivity.class).getLongExtra("key_user_id", 0));
        click(page.findViewById(R.id.pin_page_from_tv));
        assertEquals("http://example.com/street/5", opened(activity, WebActivity.class).getStringExtra("key_url"));
        click(page.findViewById(R.id.pin_relations_container));
        assertEquals(1029, opened(activity, RelationsActivity.class).getLongExtra("key_pin_id", 0));
    }

    @Test
    public void aGifImageGivesItsToastInsteadOfTheFullImage() {
        login("alice");
        // alice saves a GIF pin to board 101, and the test expects it at feed position 0.
        StandInTest.<PinItemResponse>answer(a -> PinApi.savePin(101, "http://example.com/a.gif", "http://example.com/gif", "A gif", a));
        PinActivity activity = openFromFeed(0);
        View page = loadedPage(activity);
        assertEquals(View.VISIBLE, page.findViewById(R.id.pin_page_gif_view).getVisibility());
        // the web view, which plays the GIF, reports its page finished
        WebView web = (WebView) page.findViewById(R.id.gif_web_view);
        // Calling onPageFinished by hand marks the GIF as loaded, since the shadow loads no page.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        click(page.findViewById(R.id.pin_page_image_container));
        assertEquals(activity.getString(R.string.pin_page_alert_not_support_gif), ShadowToast.getTextOfLatestToast());
        // No full-image screen is started for a GIF.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- shared steps ----

    private static PinActivity openFromFeed(int position) {
        MainActivity home = startHome();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.pin_list_recycler);
        // The row at the adapter position is clicked, and the pin screen is launched from the
        // intent that click started.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return launch(PinActivity.class, opened(home, PinActivity.class)).get();
    }

    private static Intent pinIntent(int type) {
        return IntentFactory.createPinIntent(getApplication(), 0, type);
    }

    /** The current page's view, once its pin details have arrived. */
    private static View loadedPage(PinActivity activity) {
        PinPage page = ((BasePinPagerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.ray_activity_fragment_container)).getCurrentPage();
        // Both conditions must hold: the view exists as soon as the page is created, but the
        // Related title appears only once the details arrive.
        waitUntil(() -> page.getView() != null
                && "Related".equals(text(page.getView().findViewById(R.id.pin_relations), R.id.info_title_tv)));
        return page.getView();
    }

    /**
     * Caches the first two pins of a list, as its list screen would, opens the pager on them and pages
     * onto the second: the pins that follow in the same list are appended, or, without more, none.
     */
    private static <T extends BaseModel> void pagesOn(Intent intent, String key, Function<T, List<PinItem>> pins,
                                                      Consumer<Answer<T>> request, boolean more) {
        // The whole first page comes straight from PinApi, to compare against the cache later.
        List<PinItem> whole = pins.apply(answer(request));
        // Only two pins are cached, so paging onto index 1 puts the pager on the last known pin.
        ListCache.putList(key, new ArrayList<>(whole.subList(0, 2)));
        PinActivity activity = launch(PinActivity.class, intent).get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pin_pager);
        pager.setCurrentItem(1);
        // The title is the second pin's raw text, trimmed.
        assertEquals(whole.get(1).getRawText().trim(), activity.getTitle().toString());
        // The cached list is read once, and the wait below expects it to grow in place as more
        // pins are appended.
        List<PinItem> cached = ListCache.getPinItems(key);
        if (more) {
            waitUntil(() -> cached.size() > 2);
        } else {
            settle(activity, 500);
        }
        // With more pins, only the overlap is compared: a first page of 20 and a cache of 22
        // compares 20; without more, only the two cached pins are compared.
        int n = more ? Math.min(whole.size(), cached.size()) : 2;
        assertEquals("list type " + intent.getIntExtra("key_pin_pager_type", -1), ids(whole.subList(0, n)), ids(cached.subList(0, n)));
        // The pager must show every cached pin, or just the two when no more follow.
        assertEquals(more ? cached.size() : 2, pager.getAdapter().getCount());
    }

    private static List<Long> ids(List<PinItem> pins) {
        // Pins are compared by id alone, so other fields cannot make the lists differ.
        return pins.stream().map(PinItem::getPinId).collect(Collectors.toList());
    }
}
