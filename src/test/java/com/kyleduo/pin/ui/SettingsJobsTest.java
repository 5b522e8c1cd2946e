/*
 * Drives the settings screen and the start-up update check through Robolectric, and asserts what
 * each row does: the cache size shown and cleared, the update alert and its buttons, sharing,
 * rating, copying an account, and the feedback, disclaimer and web-page rows. Most tests reach
 * settings through openSettings, which builds SettingsActivity from the intent the home screen's
 * drawer button actually started. Update checks are run by taking the CheckUpdateService intent
 * the app queued, starting that service by hand, then building whatever activity it started.
 * Started activities and services are read from the application's shadow queues, where each read
 * consumes one entry, so the order of clicks and reads matters.
 */
package com.kyleduo.pin.ui;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.format.Formatter;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.feedback.ThreadActivity;
import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.cache.DisclaimerHelper;
import com.kyleduo.pin.cache.UpdateChecker;
import com.kyleduo.pin.service.CheckUpdateService;
import com.kyleduo.pin.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsJobsTest extends StandInTest {
    /**
     * Taken fresh for every test in setUp; all started-activity and started-service queues below
     * are read from this application's shadow.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Recorded before any activity is built, so it holds for every screen a test starts.
        DisclaimerHelper.markDisclaimerShown();
    }

    // ---- settings ----

    @Test
    public void showsAndClearsTheCache() throws IOException {
        // 3000 bytes in a nested directory, so the expected row text is known exactly and clearing
        // must remove a directory as well as a file.
        writeFile(new File(app.getCacheDir(), "a/b.bin"), 3000);
        final SettingsActivity settings = openSettings();
        final TextView row = (TextView) settings.findViewById(R.id.set_clear_cache);
        // The expected text is built with the same format string and Formatter as the row, so the
        // test never hard-codes a size unit; it waits instead of asserting once, since the size
        // may be filled in after setup.
        waitForText(row, settings.getString(R.string.set_item_format_clear_cache, Formatter.formatFileSize(app, 3000)));

        click(settings, R.id.set_clear_cache);
        // After clearing, the row must show the size formatted from 0 bytes, and the next line
        // checks that the directory "a" itself is gone.
        waitForText(row, settings.getString(R.string.set_item_format_clear_cache, Formatter.formatFileSize(app, 0)));
        assertFalse(new File(app.getCacheDir(), "a").exists());
    }

    @Test
    public void versionRowOpensTheUpdateAlertAndItsLink() {
        // The alert shows its own MaterialDialog, which is the latest dialog once the progress
        // dialog has closed.
        UpdateAlertActivity alert = checkFromVersionRow();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The title is formatted with "1.3.0", the version the check reports as newer.
        assertEquals(alert.getString(R.string.check_update_alert_title, "1.3.0"), dialog.getTitleView().getText().toString());
        // The positive button must start an ACTION_VIEW intent for the app's link and finish the
        // alert activity.
        tap(dialog, DialogAction.POSITIVE);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://app.example", link.getDataString());
        assertTrue(alert.isFinishing());
    }

    @Test
    public void updateAlertCancelCloses() {
        UpdateAlertActivity alert = checkFromVersionRow();
        // The negative button only finishes the alert; no activity may be started.
        tap((MaterialDialog) ShadowDialog.getLatestDialog(), DialogAction.NEGATIVE);
        assertTrue(alert.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void versionRowClosesTheCheckWhenNothingIsNewer() {
        // With the installed versionCode raised to 30 before settings open, the check finds
        // nothing newer, so the progress dialog must close without any activity being started.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 30;
        SettingsActivity settings = openSettings();
        click(settings, R.id.set_version);
        // Captured before the service runs, because afterwards it is still the latest dialog and
        // the test needs it to see it close.
        final MaterialDialog checking = (MaterialDialog) ShadowDialog.getLatestDialog();
        runCheckService();
        waitUntil(() -> !checking.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sharesTheApp() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingsActivity settings = openSettings();
        click(settings, R.id.set_share);
        // The share panel's buttons exist only after the share row is clicked, so the test waits
        // for the button view before tapping it, then waits for the success toast.
        waitUntil(() -> settings.findViewById(R.id.share_bt_sina) != null);
        click(settings, R.id.share_bt_sina);
        waitUntil(() -> settings.getString(R.string.share_result_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ratesInTheMarketOrTheBrowser() {
        // With no app able to handle the market link, the rate row falls back to the Play Store
        // web page.
        SettingsActivity settings = openSettings();
        click(settings, R.id.set_rate);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.kyleduo.pin", browser.getDataString());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kyleduo.pin"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        // The ResolveInfo is given an activity name and package so the package manager shadow has
        // a complete activity to resolve to.
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        click(settings, R.id.set_rate);
        assertEquals(market.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void encourageCopiesTheAccount() {
        SettingsActivity settings = openSettings();
        click(settings, R.id.set_encourage);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The account must land as the clip's first item, and a toast must confirm the copy.
        assertEquals("example_account", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(settings.getString(R.string.setting_alipay_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensFeedbackDisclaimerAndWebPages() {
        SettingsActivity settings = openSettings();
        // The feedback row opens ThreadActivity from the feedback SDK; each clickAndTakeActivity
        // consumes exactly one started intent.
        assertEquals(ThreadActivity.class.getName(), clickAndTakeActivity(settings, R.id.set_feedback).getComponent().getClassName());
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class, clickAndTakeActivity(settings, R.id.set_disclaimer)).setup().get();
        // The main looper is advanced 500 ms before the WebView's last loaded URL is read, so the
        // disclaimer page's load is expected within that half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("http://app.example/disclaimer.php", shadowOf((WebView) disclaimer.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The about and open-source rows pass their page URL under the "key_url" extra.
        assertEquals("http://author.example/about.php", clickAndTakeActivity(settings, R.id.set_about_author).getStringExtra("key_url"));
        assertEquals("http://app.author.example/open_source_license.php", clickAndTakeActivity(settings, R.id.set_open_source).getStringExtra("key_url"));
    }

    // ---- update check at start ----

    @Test
    public void homeChecksForAnUpdateOnceADay() {
        // The first home screen start must queue CheckUpdateService; running it must open the
        // alert and store a positive last-check time.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(runUpdateCheck());
        assertTrue(PrefsUtil.getLong(UpdateChecker.LAST_CHECK_UPDATE_TIME) > 0);

        // A second start right after the first finds that stored time and queues no service, which
        // is the once-a-day rule.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
    }

    // ---- helpers ----

    /** Starts the home screen and taps the drawer's settings button. */
    private SettingsActivity openSettings() {
        // Building MainActivity queues the start-up update check service.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.drawer_settings_bt);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Cleared so the service queue holds only what settings rows start; otherwise
        // runCheckService would take the home screen's check instead of the version row's.
        shadowOf(app).clearStartedServices();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /** Taps the version row: the check shows a progress dialog, which closes when the alert opens. */
    private UpdateAlertActivity checkFromVersionRow() {
        // The version row shows a progress dialog first, which must still be showing before the
        // check runs.
        click(openSettings(), R.id.set_version);
        MaterialDialog checking = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(checking.isShowing());
        UpdateAlertActivity alert = runUpdateCheck();
        // The progress dialog must be gone once the alert activity has been started.
        assertFalse(checking.isShowing());
        return alert;
    }

    /** Runs the started CheckUpdateService as the system would and opens the alert it starts. */
    private UpdateAlertActivity runUpdateCheck() {
        runCheckService();
        final Intent[] alert = new Intent[1];
        // The one-slot array lets the lambda store the intent it polls for, since a lambda can
        // only capture effectively final locals.
        waitUntil(() -> (alert[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(UpdateAlertActivity.class.getName(), alert[0].getComponent().getClassName());
        return Robolectric.buildActivity(UpdateAlertActivity.class, alert[0]).setup().get();
    }

    private void runCheckService() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), intent.getComponent().getClassName());
        // create then startCommand with flags 0 and start id 1, as the system does for a single
        // start, so the service's own work runs here.
        Robolectric.buildService(CheckUpdateService.class, intent).create().startCommand(0, 1);
    }

    private Intent clickAndTakeActivity(SettingsActivity settings, int rowId) {
        click(settings, rowId);
        // Consumes one entry of the started-activity queue; callers rely on one click starting
        // exactly one activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void tap(MaterialDialog dialog, DialogAction action) {
        // Clicks the dialog's action button view, so the dialog's own button handling runs.
        click(dialog.getActionButton(action));
    }

    private static void waitForText(final TextView view, final String text) {
        // Compares the whole text, so a partly updated row does not match.
        waitUntil(() -> text.equals(view.getText().toString()));
    }

    private static void writeFile(File file, int size) throws IOException {
        // Creates the parent directories first, so a nested path such as a/b.bin can be written.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Writes size zero bytes; only the file length matters to the cache size shown.
        out.write(new byte[size]);
        out.close();
    }
}
