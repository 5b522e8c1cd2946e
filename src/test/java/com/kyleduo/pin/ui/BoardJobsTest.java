/*
 * Drives the board screens under Robolectric: a board's header, pins and paging, following,
 * creating a board, deleting a pin and sharing. Each result is checked against the service held by
 * StandInTest. Small static helpers start activities, tap the latest MaterialDialog, wait for
 * toasts and scroll lists, and openBoard and pinList build on them. Every test opens its screen
 * through openBoard or openAddBoard after logging in as alice, as carol or as no one. The login
 * decides what the screen offers and which user the service records as acting.
 */
package com.kyleduo.pin.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.cache.CategoryStore;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.views.InfoItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BoardJobsTest extends StandInTest {

    /** Repins pin 1001 to a board of the logged-in user, count times. */
    private static void addPins(long boardId, int count) {
        // Counts the board's pins first so the wait below knows the total to reach; with 5 pins
        // and a count of 20 it waits for 25.
        int before = service.boardPins(boardId).size();
        for (int i = 0; i < count; i++) {
            // The Answer is not kept, so the repins are only seen through the board's size below.
            PinApi.repinPin(1001, boardId, "Extra pin " + i, new Answer<>());
        }
        // Returns only once all count repins show in the board, so callers read it with the new
        // pins in place.
        waitUntil(() -> service.boardPins(boardId).size() == before + count);
    }

    /**
     * Builds the activity and runs its setup lifecycle before returning it, so its views can be
     * found.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Casts whatever dialog opened last, so it is only meaningful right after a MaterialDialog has
     * opened.
     */
    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a row of the latest list dialog. */
    static void chooseItem(int position) {
        ListView list = dialog().getListView();
        // The dialog's rows lay out after it shows, so this waits until the row at position exists
        // before tapping it.
        waitUntil(() -> list.getChildCount() > position);
        // The position also serves as the item id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static void confirm() {
        click(dialog().getActionButton(DialogAction.POSITIVE));
    }

    static void waitForToast(int text) {
        // Resolves the string resource once, so tests name the expected toast by resource id
        // rather than by text.
        String expected = RuntimeEnvironment.getApplication().getString(text);
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Scrolls the list to its end, where the next page is asked for. */
    static void scrollToEnd(RecyclerView list) {
        // 100000 pixels is past the end of any list here, so one call reaches the last row.
        list.scrollBy(0, 100000);
    }

    /**
     * Returns only after both loads have shown: the owner header has a title and the pin list has
     * a row.
     */
    private static BoardPinListActivity openBoard(long boardId, String name, long userId) {
        BoardPinListActivity activity = start(BoardPinListActivity.class, IntentFactory.createBoardPinListIntent(
                RuntimeEnvironment.getApplication(), boardId, name, userId));
        InfoItem header = (InfoItem) activity.findViewById(R.id.board_user_item);
        waitUntil(() -> header.getTitleTv().getText().length() > 0 && pinList(activity).getChildCount() > 0);
        return activity;
    }

    private static RecyclerView pinList(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.pin_list_recycler);
    }

    @Test
    public void boardScreenShowsTheBoardItsPinsThenMore() throws Exception {
        // alice owns board 101, so she is logged in for the repins; logging out afterwards opens
        // the screen with no one logged in.
        login("alice");
        addPins(101, 20);
        UserStore.logout();
        BoardPinListActivity activity = openBoard(101, "Cats", 1);
        View header = activity.findViewById(R.id.board_user_item);
        assertEquals("Cats", activity.getTitle().toString());
        assertTrue(text(header, R.id.info_title_tv).contains("alice"));
        // 25 pins: the five already there plus the 20 just added.
        assertEquals("25 采集 3 喜欢", text(header, R.id.info_bottom_meta_tv));
        RecyclerView list = pinList(activity);
        assertEquals(service.pinText(service.boardPins(101).get(0)), text(list.getChildAt(0), R.id.item_pin_title));
        // Only the first page of 20 pins arrives, plus one row after them.
        assertEquals(21, list.getAdapter().getItemCount());

        scrollToEnd(list);
        // The next page brings the other 5 pins: 25 pins and the extra row make 26.
        waitUntil(() -> list.getAdapter().getItemCount() == 26);

        // Logs back in so the repin acts for alice; the pull then drops the paged rows and reloads
        // one page, back to 21.
        login("alice");
        addPins(101, 1);
        pullToRefresh(activity.findViewById(R.id.pin_list_swipe_refresh));
        waitUntil(() -> list.getAdapter().getItemCount() == 21);

        list.scrollToPosition(0);
        // Waits until the first child really is adapter position 0 before clicking it.
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        click(list.getChildAt(0));
        // Starts the pin pages from the intent the click launched, keeping the controller so it
        // can be destroyed.
        ActivityController<PinActivity> pages = Robolectric.buildActivity(PinActivity.class,
                opened(activity, PinActivity.class)).setup();
        String first = service.pinText(service.boardPins(101).get(0));
        View pin = pages.get().getWindow().getDecorView();
        // The title view exists only after the pager has loaded, so the wait checks for it before
        // reading it.
        waitUntil(() -> pin.findViewById(R.id.pin_page_title_tv) != null
                && first.equals(text(pin, R.id.pin_page_title_tv)));
        // Its pager reads the board's list, which the next test starts without.
        pages.destroy();
        click(header);
        // The owner header opens that user's profile with the owner id given to openBoard.
        assertEquals(1, opened(activity, UserActivity.class).getLongExtra("key_user_id", 0));
    }

    @Test
    public void followAndUnfollowABoard() {
        login("carol");
        // carol is user 3 in the service and is not the board's owner, so the follow button shows.
        BoardPinListActivity activity = openBoard(101, "Cats", 1);
        TextView follow = (TextView) activity.findViewById(R.id.board_follow_bt);
        String unfollowText = activity.getString(R.string.bt_unfollow);
        String followText = activity.getString(R.string.bt_follow);
        assertEquals(followText, follow.getText().toString());

        click(follow);
        waitUntil(() -> unfollowText.equals(follow.getText().toString()));
        // The label changes once the server answers; the service check confirms the follow was
        // stored, and the second click undoes it.
        assertTrue(service.followsBoard(3, 101));

        click(follow);
        waitUntil(() -> followText.equals(follow.getText().toString()));
        assertFalse(service.followsBoard(3, 101));
    }

    @Test
    public void followButtonIsHiddenOnOwnBoard() {
        login("alice");
        BoardPinListActivity activity = openBoard(101, "Cats", 1);
        // alice is user 1, the owner passed here, so the button is taken out of the layout.
        assertEquals(View.GONE, activity.findViewById(R.id.board_follow_bt).getVisibility());
    }

    /** The form as the repin screen's add-board button opens it. */
    private static AddBoardActivity openAddBoard() {
        return start(AddBoardActivity.class,
                IntentFactory.createIntent(RuntimeEnvironment.getApplication(), AddBoardActivity.class));
    }

    @Test
    public void createABoard() {
        login("alice");
        AddBoardActivity activity = openAddBoard();
        ((EditText) activity.findViewById(R.id.add_board_name_et)).setText("Tea");
        ((EditText) activity.findViewById(R.id.add_board_des_et)).setText("Leaves and pots");
        // The category picker reads the cached categories, so the tap waits until they have
        // loaded.
        waitUntil(() -> CategoryStore.getCategories() != null);
        click(activity.findViewById(R.id.add_board_cat_sel_bt));
        // Row 2 of the picker is Food & Drink, which the service stores under the id food_drink.
        chooseItem(2);
        assertEquals("Food & Drink", text(activity.getWindow().getDecorView(), R.id.add_board_cat_sel_name_tv));
        shadowOf(activity).clickMenuItem(R.id.menu_add_board_submit);

        // The form finishes with RESULT_OK once the create is done; the service then holds the
        // board for user 1.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        long board = service.boardId(1, "Tea");
        assertEquals("food_drink", service.boardCategory(board));
        // The new board comes first among alice's board titles.
        assertEquals("Tea", service.boardTitles(1).get(0));
    }

    @Test
    public void createABoardNeedsATitleAndACategory() {
        login("alice");
        AddBoardActivity activity = openAddBoard();
        shadowOf(activity).clickMenuItem(R.id.menu_add_board_submit);
        // The name is checked first: with both fields empty, only the name alert shows.
        waitForToast(R.string.add_board_alert_name_empty);

        ((EditText) activity.findViewById(R.id.add_board_name_et)).setText("Tea");
        shadowOf(activity).clickMenuItem(R.id.menu_add_board_submit);
        waitForToast(R.string.add_board_alert_category_empty);
        // A boardId of 0 confirms that neither submit created a Tea board.
        assertEquals(0, service.boardId(1, "Tea"));
    }

    @Test
    public void deleteAPinFromOwnBoard() {
        login("alice");
        // Keeps the first pin's id before the screen opens, so the check after the delete can show
        // that its text is gone.
        long pin = service.boardPins(101).get(0);
        BoardPinListActivity activity = openBoard(101, "Cats", 1);
        RecyclerView list = pinList(activity);
        // A long press opens the pin's action list; row 1 leads to a confirm dialog and then the
        // delete.
        list.getChildAt(0).performLongClick();
        chooseItem(1);
        confirm();

        waitForToast(R.string.deleted);
        assertNull(service.pinText(pin));
        // The list reloads to 5 rows, and its first row shows the board's new first pin.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(service.pinText(service.boardPins(101).get(0)), text(list.getChildAt(0), R.id.item_pin_title));
    }

    @Test
    public void shareABoard() {
        // Grants external-storage writing before sharing, with no one logged in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BoardPinListActivity activity = openBoard(102, "Coffee", 1);
        shadowOf(activity).clickMenuItem(R.id.menu_item_share);
        // Taps one share target by its id; success is seen only through the toast.
        click(activity.findViewById(R.id.share_bt_wechat));
        waitForToast(R.string.share_result_success);
    }
}
