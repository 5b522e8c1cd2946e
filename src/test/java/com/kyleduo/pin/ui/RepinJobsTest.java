/*
 * Robolectric tests cover repinning: choosing a board, adding a board from the board choice, the
 * checks for a login, a board and a text, and pinning from a web page image or a picked photo.
 * repinIntent fetches a pin through PinApi and builds the intent a pin page would, and openRepin
 * starts BoardSelectActivity on it and waits for the boards. Submitting fills the text field and
 * clicks the submit menu item. The result is then read back from service by board id. The dialog,
 * list and start helpers come from BoardJobsTest.
 */
package com.kyleduo.pin.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.cache.DisclaimerHelper;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinInfo;
import com.kyleduo.pin.net.model.response.PinInfoResponse;
import com.kyleduo.pin.service.UploadFileService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static com.kyleduo.pin.ui.BoardJobsTest.chooseItem;
import static com.kyleduo.pin.ui.BoardJobsTest.confirm;
import static com.kyleduo.pin.ui.BoardJobsTest.dialog;
import static com.kyleduo.pin.ui.BoardJobsTest.scrollToEnd;
import static com.kyleduo.pin.ui.BoardJobsTest.start;
import static com.kyleduo.pin.ui.BoardJobsTest.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepinJobsTest extends StandInTest {
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The repin intent a pin page builds from the pin it loaded. */
    private static Intent repinIntent(long pinId) {
        // The pin is fetched and awaited, so the intent is built from the loaded PinInfo.
        Answer<PinInfoResponse> pin = new Answer<>();
        PinApi.fetchPin(pinId, pin);
        return IntentFactory.createRepinIntent(app(), pin.await().getPinInfo());
    }

    /** Opens the board choice and waits for the user's boards. */
    private static BoardSelectActivity openRepin(Intent intent) {
        BoardSelectActivity activity = start(BoardSelectActivity.class, intent);
        RecyclerView boards = boardList(activity);
        // Callers click rows by index, so the test waits for more than one row before returning.
        waitUntil(() -> boards.getChildCount() > 1);
        return activity;
    }

    private static RecyclerView boardList(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.board_select_recycler);
    }

    private static String boardName(Activity activity, int position) {
        return ((TextView) boardList(activity).getChildAt(position).findViewById(R.id.board_select_item_name_tv))
                .getText().toString();
    }

    private static void submit(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.repin_text_et)).setText(text);
        shadowOf(activity).clickMenuItem(R.id.menu_repin_submit);
    }

    @Test
    public void repinToABoardAddedThere() {
        login("bob");
        // Sixty extra boards on top of bob's two make 62, checked below before the board choice
        // opens.
        for (int i = 0; i < 60; i++) {
            PinApi.createBoard("Board " + i, "design", "", new Answer<>());
        }
        waitUntil(() -> service.boardTitles(2).size() == 62);
        BoardSelectActivity activity = openRepin(repinIntent(1001));
        RecyclerView boards = boardList(activity);
        // The first load shows 61 items; scrolling to the end loads the rest, reaching 63, one
        // more than the 62 boards.
        assertEquals(61, boards.getAdapter().getItemCount());
        scrollToEnd(boards);
        waitUntil(() -> boards.getAdapter().getItemCount() == 63);

        // The add button starts AddBoardActivity from the board choice.
        click(activity.findViewById(R.id.repin_board_add_bt));
        Intent add = opened(activity, AddBoardActivity.class);
        AddBoardActivity addBoard = start(AddBoardActivity.class, add);
        ((EditText) addBoard.findViewById(R.id.add_board_name_et)).setText("Rivers");
        // The test waits for the category button to be shown before tapping it.
        waitUntil(() -> addBoard.findViewById(R.id.add_board_cat_sel_bt).isShown());
        click(addBoard.findViewById(R.id.add_board_cat_sel_bt));
        // Item 4 of the category list picks a category for the new board.
        chooseItem(4);
        shadowOf(addBoard).clickMenuItem(R.id.menu_add_board_submit);
        waitUntil(addBoard::isFinishing);
        // The add screen's result code is passed back, and the board list is then expected to show
        // Rivers first.
        shadowOf(activity).receiveResult(add, shadowOf(addBoard).getResultCode(), null);
        boards.scrollToPosition(0);
        waitUntil(() -> boards.getChildCount() > 1 && boardName(activity, 0).equals("Rivers"));

        // The name of row 1 is kept so the board's id can be looked up after the repin.
        String chosen = boardName(activity, 1);
        click(boards.getChildAt(1));
        submit(activity, "Bridge over the river");
        waitForToast(R.string.repin_success);
        assertTrue(activity.isFinishing());
        List<Long> pins = service.boardPins(service.boardId(2, chosen));
        // The new pin heads the chosen board's pins.
        assertEquals("Bridge over the river", service.pinText(pins.get(0)));
    }

    @Test
    public void repinNeedsALogin() {
        BoardSelectActivity activity = start(BoardSelectActivity.class, repinIntent(1001));
        // Without a login the screen shows the login toast and finishes itself.
        waitForToast(R.string.operation_need_login);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repinNeedsABoard() {
        login("carol");
        // Deleting board 105 leaves carol, user 3, with no boards, as the wait checks.
        PinApi.deleteBoard(105, new Answer<>());
        waitUntil(() -> service.boardTitles(3).isEmpty());
        BoardSelectActivity activity = start(BoardSelectActivity.class, repinIntent(1001));
        // The list settles at a single item even though carol has no boards.
        waitUntil(() -> boardList(activity).getAdapter().getItemCount() == 1);
        submit(activity, "A cat");
        waitForToast(R.string.repin_alert_create_board);
    }

    @Test
    public void repinNeedsAText() {
        login("bob");
        BoardSelectActivity activity = openRepin(repinIntent(1001));
        submit(activity, "");
        waitForToast(R.string.repin_alert_describe);
        // Board 104 still holds five pins, so nothing was saved.
        assertEquals(5, service.boardPins(104).size());
    }

    private static MainActivity openLatest() {
        // The disclaimer is marked shown and bob logs in before home starts, and the pin menu item
        // opens the list that chooseItem picks from.
        DisclaimerHelper.markDisclaimerShown();
        login("bob");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_pin);
        return main;
    }

    @Test
    public void pinAnImageFromAWebPage() {
        MainActivity main = openLatest();
        // Entry 2 asks for a web address, typed into the dialog's input.
        chooseItem(2);
        dialog().getInputEditText().setText("http://example.com/bridges/1");
        confirm();
        WebActivity web = start(WebActivity.class, opened(main, WebActivity.class));
        // A second of looper time lets the web screen load its page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebView page = (WebView) web.findViewById(R.id.web_view);
        // The image URL points at pin-1003 on the service's own host.
        String image = service.url() + "/pin-1003";
        // The hit test result makes the long press land on that image.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        // A WebView hands its long press to the web engine, which Robolectric lacks: call its listener.
        assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));
        // confirm accepts the dialog the long press opened, which starts the board choice.
        confirm();

        BoardSelectActivity activity = openRepin(opened(web, BoardSelectActivity.class));
        submit(activity, "Bridge from the web");
        waitForToast(R.string.repin_success);
        // With no board clicked, the new pin is expected at the head of board 104.
        assertEquals("Bridge from the web", service.pinText(service.boardPins(104).get(0)));
    }

    @Test
    public void pinAPickedPhoto() throws IOException {
        MainActivity main = openLatest();
        // Entry 1 starts a content picker.
        chooseItem(1);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File photo = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 3 by 2 PNG is written, so its size can be checked after the upload.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result carries the file's URI as its data.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        BoardSelectActivity activity = openRepin(opened(main, BoardSelectActivity.class));
        // Services started earlier are cleared, so the next one read is the upload.
        shadowOf(app()).clearStartedServices();
        submit(activity, "Poster photo");
        // The screen closes at once, while the upload runs in UploadFileService, which the test
        // must start itself.
        assertTrue(activity.isFinishing());
        Intent upload = shadowOf(app()).getNextStartedService();
        assertEquals(UploadFileService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadFileService.class, upload).create().startCommand(0, 1);
        // Board 104 grows from 5 to 6 pins once the uploaded pin is saved.
        waitUntil(() -> service.boardPins(104).size() == 6);
        assertEquals("Poster photo", service.pinText(service.boardPins(104).get(0)));
        // the stand-in keeps the photo: its size, and its bytes on the image host
        PinInfo pin = StandInTest.<PinInfoResponse>answer(a -> PinApi.fetchPin(service.boardPins(104).get(0), a)).getPinInfo();
        assertEquals(3, pin.getImageFile().getWidth());
        assertEquals(2, pin.getImageFile().getHeight());
        // The image key under the service URL must serve the same bytes as the file written above.
        try (InputStream image = new URL(service.url() + "/" + pin.getImageFile().getKey()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), image.readAllBytes());
        }
    }
}
