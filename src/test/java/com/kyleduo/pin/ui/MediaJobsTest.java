/*
 * Robolectric tests drive the web page screen, the full-image screen, and image download and
 * sharing from a pin page, checking views, started intents, toasts and dialogs. setUp marks both
 * disclaimers as shown before each test, so no first-run dialog sits over the screens. Most tests
 * reach their screen through openPin, which starts the home list, clicks its first row and builds
 * the PinActivity from the intent that click started; openFullImage builds on that. Download tests
 * first grant or deny the storage permission, and runDownload then builds the download service
 * from its started intent and runs one start command. Time moves only when later or waitUntil
 * moves the main looper.
 */
package com.kyleduo.pin.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.cache.DisclaimerHelper;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.service.ImageDownloadService;
import com.kyleduo.pin.views.InfoItem;
import com.kyleduo.pin.views.ZoomImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MediaJobsTest extends StandInTest {
    /**
     * The one permission the download paths check; each test grants or denies it through the
     * application shadow.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Application app;

    @Before
    public void setUp() {
        // This application's shadow records the activities and services that screens start, and
        // the tests read them back from it.
        app = RuntimeEnvironment.getApplication();
        // With both marked as shown, ShadowDialog.getLatestDialog returns the dialog a test
        // triggers, not a first-run alert.
        DisclaimerHelper.markDisclaimerShown();
        DisclaimerHelper.markWebPinAlertShown();
    }

    // ---- web page ----

    @Test
    public void webPageLoadsGoesBackAndOpensInTheBrowser() {
        // setup runs create, start and resume, so the web view exists and its first load is
        // queued.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                IntentFactory.createWebIntent(app, "http://example.com/a")).setup().get();
        WebView view = (WebView) web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(view);
        // Half a second of main-looper time lets the queued load run before the shadow's last URL
        // is read.
        later(500);
        assertEquals("http://example.com/a", shadow.getLastLoadedUrl());
        // The shadow loads nothing: the two pages the user went through go into its history.
        shadow.pushEntryToHistory("http://example.com/a");
        shadow.pushEntryToHistory("http://example.com/b");
        // With b pushed last, the open-in-browser item must pass the current URL, b, to an
        // ACTION_VIEW intent.
        shadowOf(web).clickMenuItem(R.id.menu_web_open);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/b", browser.getDataString());

        // The first back returns to a in the history and keeps the screen open; the second, with
        // no history left, finishes it.
        pressBack(web);
        assertEquals("http://example.com/a", view.getUrl());
        assertFalse(web.isFinishing());
        pressBack(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void webPageShowsAJavaScriptAlert() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                IntentFactory.createWebIntent(app, "http://example.com/a")).setup().get();
        WebView view = (WebView) web.findViewById(R.id.web_view);
        final boolean[] confirmed = new boolean[1];
        // The receiver copies the result flag into the array, so the test can see whether the
        // dialog confirmed the alert.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        // Calling the chrome client directly takes the place of the page's alert(); true means the
        // client handles the alert itself.
        assertTrue(shadowOf(view).getWebChromeClient().onJsAlert(view, "http://example.com/a", "Hello", result));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hello", dialog.getContentView().getText().toString());
        // Pressing the positive button must both confirm the JsResult and dismiss the dialog.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    // ---- full image ----

    @Test
    public void fullImageShowsTheOriginalTogglesControlsAndCloses() {
        FullImageActivity full = openFullImage();
        View bar = full.findViewById(R.id.full_bottom_bar);
        // A height above zero makes the translation checks meaningful, since with zero the hidden
        // and shown positions would be equal.
        assertTrue(bar.getMeasuredHeight() > 0);
        // After one second the bar is expected to have slid down by its own height, out of view.
        later(1000);
        assertEquals(bar.getMeasuredHeight(), bar.getTranslationY(), 0f);
        // Each tap on the image toggles the bar: 300 ms covers the slide, first back to 0, then
        // out again.
        full.findViewById(R.id.full_iv).performClick();
        later(300);
        assertEquals(0f, bar.getTranslationY(), 0f);
        full.findViewById(R.id.full_iv).performClick();
        later(300);
        assertEquals(bar.getMeasuredHeight(), bar.getTranslationY(), 0f);

        click(full, R.id.full_bottom_bar_back_bt);
        assertTrue(full.isFinishing());
    }

    @Test
    public void fullImageDownloadsTheImage() {
        // Granted up front, so the download click starts the service instead of asking for the
        // permission.
        shadowOf(app).grantPermissions(STORAGE);
        FullImageActivity full = openFullImage();
        click(full, R.id.full_bottom_bar_download_bt);
        runDownload();
        // A length above zero shows that bytes were written, not just that an empty file was
        // created.
        assertTrue(downloadedFile().length() > 0);
    }

    // ---- download from the pin page ----

    @Test
    public void pinPageDownloadsOnceThenSaysItIsThere() {
        shadowOf(app).grantPermissions(STORAGE);
        PinActivity pin = openPin();
        // The first press starts the download service, and runDownload then runs it.
        click(pin, R.id.pin_download_bt);
        runDownload();
        assertTrue(downloadedFile().exists());

        // With the file now present, a second press only shows the already-downloaded toast.
        click(pin, R.id.pin_download_bt);
        assertEquals(pin.getString(R.string.img_download_downloaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pinPageDownloadRefusedShowsTheRationale() {
        shadowOf(app).denyPermissions(STORAGE);
        PinActivity pin = openPin();
        click(pin, R.id.pin_download_bt);
        // Because the permission is denied, the click asks for it instead of starting the service.
        assertEquals(STORAGE, shadowOf(pin).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand, since no system prompt runs under Robolectric.
        pin.onRequestPermissionsResult(3, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The rationale flag is turned on only after a first refusal, so the next press shows the
        // explanation dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);

        click(pin, R.id.pin_download_bt);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(pin.getString(R.string.permissions_text), dialog.getContentView().getText().toString());
    }

    // ---- share a pin ----

    @Test
    public void sharesAPin() {
        shadowOf(app).grantPermissions(STORAGE);
        PinActivity pin = openPin();
        // The share menu item shows the panel whose buttons the asserts look up.
        shadowOf(pin).clickMenuItem(R.id.menu_item_share);
        assertNotNull(pin.findViewById(R.id.share_bt_wechat));
        assertNotNull(pin.findViewById(R.id.share_bt_circle));
        click(pin, R.id.share_bt_sina);
        // The test waits on the toast text because the share result arrives only after the clock
        // has moved.
        waitUntil(() -> pin.getString(R.string.share_result_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** Starts the home screen, waits for the latest pins and opens the first (pin 1030). */
    private PinActivity openPin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.pin_list_recycler);
        // The test waits until the list holds more than one row before it clicks the first.
        waitUntil(() -> list.getChildCount() > 1);
        list.getChildAt(0).performClick();
        // The click only records the started intent, so the pin screen is built from that intent
        // by hand.
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final InfoItem relations = (InfoItem) pin.findViewById(R.id.pin_relations);
        // A non-empty relations title is taken as the sign that the pin's details have loaded.
        waitUntil(() -> relations.getTitleTv().getText().length() > 0);
        // Clearing the services started so far leaves getNextStartedService in runDownload with
        // only the download a test triggers.
        shadowOf(app).clearStartedServices();
        return pin;
    }

    /** Opens pin 1030's image from its pin page and waits for the image. */
    private FullImageActivity openFullImage() {
        PinActivity pin = openPin();
        click(pin, R.id.pin_page_image_container);
        // As with the pin screen, the full-image screen is built from the intent the click
        // recorded.
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final ZoomImageView image = (ZoomImageView) full.findViewById(R.id.full_iv);
        // Picasso hands its results over in timed batches: the clock has to move.
        waitUntil(() -> {
            later(100);
            return image.getBitmap() != null;
        });
        // The test checks the decoded width against the 800 pixels it expects for this image.
        assertEquals(800, image.getBitmap().getWidth());
        return full;
    }

    /** Runs the started ImageDownloadService as the system would. */
    private void runDownload() {
        Intent intent = shadowOf(app).getNextStartedService();
        // The test checks that the started service is the image download before running it.
        assertEquals(ImageDownloadService.class.getName(), intent.getComponent().getClassName());
        // create followed by startCommand with flags 0 and start id 1 runs the service as a single
        // start would.
        Robolectric.buildService(ImageDownloadService.class, intent).create().startCommand(0, 1);
        // The wait ends once any activity has been started, which the test takes as the end of the
        // download.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    private static File downloadedFile() {
        // The location under external storage where the downloaded image is expected.
        return new File(Environment.getExternalStorageDirectory(), "pin/pin-1007.jpeg");
    }

    private static void later(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
