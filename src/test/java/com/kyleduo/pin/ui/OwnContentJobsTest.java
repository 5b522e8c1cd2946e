/*
 * Robolectric tests cover editing and deleting a signed-in user's own boards and pins from their
 * profile. Before each test the caches are forgotten, alice logs in and her profile opens; after
 * each test every screen is closed through UserJobsTest. Each test long-presses a row and picks
 * edit or delete in the dialog that appears. For an edit, the test drives the form the profile
 * starts, submits it through the options menu, and hands the result back with returnResult so the
 * profile list updates. Outcomes are checked both in service and in the list rows.
 */
package com.kyleduo.pin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.fragment.UserBoardListFragment;
import com.kyleduo.pin.fragment.UserPinListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static com.kyleduo.pin.ui.UserJobsTest.list;
import static com.kyleduo.pin.ui.UserJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class OwnContentJobsTest extends StandInTest {
    /**
     * alice's profile, opened before each test and used by the tests, chooseOnLongPress and
     * returnResult.
     */
    private UserActivity profile;

    @Before
    public void openOwnProfile() {
        // Forgetting caches first keeps lists cached by an earlier test from showing here.
        UserJobsTest.forgetCaches();
        login("alice");
        // User id 1 matches the id the service calls below use for alice's boards and pins.
        profile = UserJobsTest.openProfile(1, "alice", true);
    }

    @After
    public void closeScreens() {
        UserJobsTest.closeAll();
    }

    @Test
    public void editOwnBoard() {
        RecyclerView boards = list(profile, UserBoardListFragment.class, R.id.board_list_recycler, 2);
        String title = text(boards.getChildAt(0), R.id.item_board_title_tv);
        // The board's id is kept so the test can check that the rename keeps the same board rather
        // than adding one.
        long boardId = service.boardId(1, title);
        Activity form = chooseOnLongPress(boards, 0, AddBoardActivity.class);
        EditText name = (EditText) form.findViewById(R.id.add_board_name_et);
        assertEquals(title, name.getText().toString());
        // The test waits until the category name is filled in, so the form has loaded before it is
        // edited.
        waitFor(() -> text(form, R.id.add_board_cat_sel_name_tv).length() > 0);
        name.setText("Sleepy cats");
        submit(form, R.id.menu_add_board_submit);
        // The same id under the new title means the board was renamed in place.
        waitFor(() -> service.boardId(1, "Sleepy cats") == boardId && form.isFinishing());
        // The profile sees the edit only once it receives the form's result, so the result is
        // passed back by hand.
        returnResult(form);
        waitFor(() -> "Sleepy cats".equals(text(boards.getChildAt(0), R.id.item_board_title_tv)));
    }

    @Test
    public void deleteOwnBoard() {
        RecyclerView boards = list(profile, UserBoardListFragment.class, R.id.board_list_recycler, 2);
        String title = text(boards.getChildAt(0), R.id.item_board_title_tv);
        // Entry 1 is delete, and confirm presses the dialog's positive button.
        longPress(boards, 0, 1);
        confirm();
        // The row is checked only after the service has dropped the title and the list has settled
        // at two items.
        waitFor(() -> !service.boardTitles(1).contains(title) && boards.getAdapter().getItemCount() == 2);
        assertFalse(title.equals(text(boards.getChildAt(0), R.id.item_board_title_tv)));
    }

    @Test
    public void editOwnPin() {
        RecyclerView pins = list(profile, UserPinListFragment.class, R.id.pin_list_recycler, 10);
        // The first row is expected to show pin 1026.
        assertEquals(service.pinText(1026), text(pins.getChildAt(0), R.id.item_pin_title));
        Activity edit = chooseOnLongPress(pins, 0, BoardSelectActivity.class);
        EditText text = (EditText) edit.findViewById(R.id.repin_text_et);
        assertEquals(service.pinText(1026), text.getText().toString());
        RecyclerView boards = (RecyclerView) edit.findViewById(R.id.board_select_recycler);
        waitFor(() -> boards.getAdapter().getItemCount() > 2);
        text.setText("Croissant, no coffee");
        // Row 1 is the Cats board, and clicking it picks that board for the edited pin.
        assertEquals("Cats", text(boards.getChildAt(1), R.id.board_select_item_name_tv));
        boards.getChildAt(1).performClick();
        submit(edit, R.id.menu_repin_submit);
        waitFor(() -> "Croissant, no coffee".equals(service.pinText(1026)) && edit.isFinishing());
        // Pin 1026 now heads board 101's pins, the board picked as Cats.
        assertEquals(1026L, (long) service.boardPins(101).get(0));
        returnResult(edit);
        waitFor(() -> "Croissant, no coffee".equals(text(pins.getChildAt(0), R.id.item_pin_title)));
    }

    @Test
    public void deleteOwnPin() {
        RecyclerView pins = list(profile, UserPinListFragment.class, R.id.pin_list_recycler, 10);
        longPress(pins, 0, 1);
        confirm();
        // After the delete, pin 1026 has no text, the list still shows ten rows, and 1025 comes
        // first.
        waitFor(() -> service.pinText(1026) == null && pins.getAdapter().getItemCount() == 10);
        assertEquals(service.pinText(1025), text(pins.getChildAt(0), R.id.item_pin_title));
    }

    // ---- shared steps ----

    /** Long-presses a row and picks an entry (0 edit, 1 delete) of the dialog it shows. */
    private static void longPress(RecyclerView list, int row, int entry) {
        list.getChildAt(row).performLongClick();
        ListView entries = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Idling the main looper lets the dialog lay out its rows before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Both the position and the id take the entry index.
        entries.performItemClick(entries.getChildAt(entry), entry, entry);
    }

    /** Picks edit on a row and starts the screen it asks for. */
    private Activity chooseOnLongPress(RecyclerView list, int row, Class<? extends Activity> screen) {
        longPress(list, row, 0);
        // The profile, not the list, records the started screen, so the intent is read from its
        // shadow.
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static void submit(Activity screen, int item) {
        // Delivers the item straight to onMenuItemSelected as if it were picked from the options
        // panel.
        screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(item));
    }

    /** Hands the finished screen's result back to the profile that asked for it. */
    private void returnResult(Activity finished) {
        // The finished screen must have set RESULT_OK before its result is forwarded.
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        // The original request intent is taken from the profile's for-result record, so
        // receiveResult matches it.
        Intent request = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, null);
    }
}
