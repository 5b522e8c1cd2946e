package com.kyleduo.pin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.cache.DisclaimerHelper;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.fragment.FollowingFragment;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.LoginResponse;
import com.kyleduo.pin.service.RefreshUserInfoService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the account flows through real activities against the service run by StandInTest:
 * password, Weibo, Douban and Renren login, the sign-up link, token refresh, logout and password
 * change. Helpers type into fields and tap buttons as a user would, then take the intent each
 * screen started and build that screen from it, so a test walks from one activity to the next.
 * Requests finish off the main thread, so tests first wait with waitUntil on a visible sign, such
 * as a finishing screen or a hidden loading view. Only then do they check AuthManager tokens, the
 * UserStore user and the latest toast.
 */
public class AccountJobsTest extends StandInTest {

    /**
     * Marks the disclaimer as shown before the main screen is built, and returns the controller so
     * tests can pause, stop and restart it.
     */
    private static ActivityController<MainActivity> startMain() {
        DisclaimerHelper.markDisclaimerShown();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the frames of the drawer's slide: Robolectric draws nothing, so nothing else scrolls it. */
    private static void frames(MainActivity main) {
        View drawer = main.findViewById(R.id.drawer_layout);
        // 40 frames of 16 ms move the clock on by 640 ms; computeScroll after each frame lets the
        // drawer's scroller move its view.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Opens the drawer with the home button and picks a section, as a user does. */
    private static void pickSection(MainActivity main, int position) {
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        frames(main);
        ((ListView) main.findViewById(R.id.drawer_group_list)).performItemClick(null, position, position);
        // Runs frames again so the drawer movement started by the pick settles before the caller
        // checks the screen.
        frames(main);
    }

    /** Starts the screen that the activity has just started, with its intent. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is taken once, in start order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the started intent gives the new screen the same extras the app passed.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the button once the last tap's debounce has passed. */
    private static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Whether the fragment shows its loading view, as it does while its request is out. */
    private static boolean loading(Activity screen) {
        ViewGroup content = (ViewGroup) screen.findViewById(R.id.base_fragment_content_container);
        // Reads the last child of the content container as the loading view.
        return content.getChildAt(content.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }

    private static LoginAndRegisterActivity openLogin() {
        // Uses the app's own login intent, so the screen starts as the app would start it.
        return Robolectric.buildActivity(LoginAndRegisterActivity.class,
                IntentFactory.createLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private static void submitLogin(Activity screen, String account, String password) {
        type(screen, R.id.login_account_et, account);
        type(screen, R.id.login_password_et, password);
        tap(screen, R.id.login_submit_bt);
    }

    /** Logs in through the login screen. */
    private static void login(String account, String password) {
        LoginAndRegisterActivity screen = openLogin();
        submitLogin(screen, account, password);
        // A finishing login screen is the sign that login succeeded; a failed login leaves the
        // screen open, as wrongPasswordShowsTheErrorAndStaysLoggedOut checks.
        waitUntil(screen::isFinishing);
    }

    // ---- 1. password login ----

    @Test
    public void passwordLoginFromTheDrawerHeaderOpensTheGatedSections() {
        ActivityController<MainActivity> main = startMain();
        // While logged out, tapping the drawer header starts the login screen.
        main.get().findViewById(R.id.drawer_header_view).performClick();
        // Pauses and stops main as a user leaving it would; after the later restart, the header
        // shows the logged-in name.
        main.pause().stop();
        LoginAndRegisterActivity screen = next(main.get(), LoginAndRegisterActivity.class).get();
        submitLogin(screen, "alice", "alice-pass");
        waitUntil(screen::isFinishing);

        assertEquals(screen.getString(R.string.login_result_success), ShadowToast.getTextOfLatestToast());
        assertTrue(AuthManager.hasAuthorization());
        assertEquals("alice", UserStore.getUserInfo().getUsername());
        // After the restart, the header name starts with the username followed by a line break.
        main.restart().start().resume();
        TextView name = (TextView) main.get().findViewById(R.id.drawer_header_name);
        assertTrue(name.getText().toString().startsWith("alice\n"));
        // Section 1 holds FollowingFragment; once logged in, it opens in place and no login screen
        // is started.
        pickSection(main.get(), 1);
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.ray_activity_fragment_container) instanceof FollowingFragment);
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedWithoutARequest() {
        LoginAndRegisterActivity screen = openLogin();
        // An empty account is refused with a toast before any request, so the loading view stays
        // hidden.
        submitLogin(screen, "", "alice-pass");
        assertEquals(screen.getString(R.string.login_error_input_accout), ShadowToast.getTextOfLatestToast());
        assertFalse(loading(screen));
        submitLogin(screen, "alice", "");
        assertEquals(screen.getString(R.string.login_error_input_password), ShadowToast.getTextOfLatestToast());
        assertFalse(loading(screen));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysLoggedOut() {
        LoginAndRegisterActivity screen = openLogin();
        submitLogin(screen, "alice", "wrong");
        // The loading view shows right after the tap, while the request is out, and hides again
        // once the error answer arrives.
        assertTrue(loading(screen));
        waitUntil(() -> !loading(screen));
        assertEquals(screen.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        // A failed login stores neither a user nor a token.
        assertFalse(UserStore.isLoggedIn());
        assertFalse(AuthManager.hasAuthorization());
        assertFalse(screen.isFinishing());
    }

    // ---- 2. Weibo, Douban and Renren login ----

    @Test
    public void weiboLoginSavesTheUserOfThatIdentity() {
        LoginAndRegisterActivity screen = openLogin();
        // The Weibo button logs in without opening a web page and ends with carol saved as the
        // user.
        screen.findViewById(R.id.login_oauth_weibo).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.login_result_success), ShadowToast.getTextOfLatestToast());
        assertTrue(UserStore.isLoggedIn());
        assertEquals("carol", UserStore.getUserInfo().getUsername());
    }

    /** Opens the provider's login page from the login screen, which then reaches the app's callback URL. */
    private static WebActivity reachCallback(int button, String provider, LoginResponse tokens) {
        LoginAndRegisterActivity screen = openLogin();
        screen.findViewById(button).performClick();
        WebActivity web = next(screen, WebActivity.class).get();
        // The page URL that the login screen hands over in key_url is the provider's OAuth path.
        assertTrue(web.getIntent().getStringExtra("key_url").contains("/oauth/" + provider + "/"));
        WebView view = (WebView) web.findViewById(R.id.web_view);
        // Feeds the client the app's callback URL with the tokens in its fragment; true means the
        // client handled it instead of letting the WebView load it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "huaban://android/callback#access_token="
                + tokens.getAccessToken() + "&refresh_token=" + tokens.getRefreshToken() + "&token_type=bearer&expires_in=86400"));
        return web;
    }

    @Test
    public void doubanLoginPageSavesTheTokensFromTheCallbackAndFetchesTheUser() {
        // Gets a real token pair through password login for dave, so the callback carries tokens
        // the service accepts when the user is fetched.
        LoginResponse tokens = StandInTest.<LoginResponse>answer(a -> PinApi.loginWithPassword("dave", "dave-pass", a));
        WebActivity web = reachCallback(R.id.login_oauth_douban, "douban", tokens);
        // Tokens are stored as soon as the callback is handled; the user arrives later from a
        // separate request.
        assertEquals("bearer " + tokens.getAccessToken(), AuthManager.getAuthorization());
        assertEquals(tokens.getRefreshToken(), AuthManager.getRefreshToken());
        waitUntil(() -> UserStore.getUserInfo() != null);
        assertEquals("dave", UserStore.getUserInfo().getUsername());
        assertEquals(web.getString(R.string.login_result_success), ShadowToast.getTextOfLatestToast());
        // Once the user is saved, the web screen has also started MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renrenLoginWhoseUserFetchFailsLeavesItToRefreshUserInfoService() throws Exception {
        LoginResponse tokens = StandInTest.<LoginResponse>answer(a -> PinApi.loginWithPassword("dave", "dave-pass", a));
        // Binding port 0 picks a free port; closing the socket at once leaves a port nothing
        // listens on, so requests to it fail to connect.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        WebActivity web;
        try {
            // the user fetch goes to an API host that doesn't answer
            System.setProperty("pin.host", "http://127.0.0.1:" + closed);
            // Clearing the cached Retrofit and service makes PinApi build them again from the
            // changed pin.host.
            PinApi.apiRetrofit = null;
            PinApi.apiService = null;
            web = reachCallback(R.id.login_oauth_renren, "renren", tokens);
            // peekNextStartedActivity leaves the intent queued, so it can still be taken and
            // checked after the host is restored.
            waitUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
        } finally {
            // Restored in finally, so a failure here does not leave later tests pointing at the
            // dead port.
            System.setProperty("pin.host", service.url());
            PinApi.apiRetrofit = null;
            PinApi.apiService = null;
        }
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // The user fetch failed, yet the tokens from the callback stay stored and MainActivity was
        // still started.
        assertNull(UserStore.getUserInfo());
        assertEquals("bearer " + tokens.getAccessToken(), AuthManager.getAuthorization());
        Intent refresh = shadowOf(web).getNextStartedService();
        assertEquals(RefreshUserInfoService.class.getName(), refresh.getComponent().getClassName());
        // The started intent does not run the service, so the test builds it with that intent and
        // starts it by hand with start id 1; with the real host back, the service saves the user.
        Robolectric.buildIntentService(RefreshUserInfoService.class, refresh).create().startCommand(0, 1);
        waitUntil(() -> UserStore.getUserInfo() != null);
        assertEquals("dave", UserStore.getUserInfo().getUsername());
    }

    // ---- 3. register ----

    @Test
    public void signUpLinkOpensTheSignUpPage() {
        LoginAndRegisterActivity screen = openLogin();
        // The no-account button opens a dialog, and its positive button opens the sign-up page
        // through an ACTION_VIEW intent.
        screen.findViewById(R.id.login_no_account_bt).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("/signup/"));
    }

    // ---- 4. token refresh ----

    @Test
    public void expiredTokenIsRefreshedAndTheFollowingFeedLoads() {
        login("alice", "alice-pass");
        MainActivity main = startMain().get();
        String before = AuthManager.getAuthorization();
        // Makes the service reject the stored access token, so loading the following feed needs a
        // token refresh.
        service.expireTokens();
        pickSection(main, 1);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.pin_list_recycler);
        // More than one row in the list means the feed loaded after the refresh.
        waitUntil(() -> list.getChildCount() > 1);
        assertTrue(AuthManager.hasAuthorization());
        // A changed authorization shows that a new access token was saved, and no login screen was
        // opened.
        assertNotEquals(before, AuthManager.getAuthorization());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- 5. logout ----

    @Test
    public void logoutFromSettingsReturnsHomeLoggedOut() {
        login("alice", "alice-pass");
        ActivityController<MainActivity> main = startMain();
        main.get().findViewById(R.id.drawer_settings_bt).performClick();
        main.pause().stop();
        ActivityController<SettingsActivity> settings = next(main.get(), SettingsActivity.class);
        // While logged in, the row reads log out.
        TextView row = (TextView) settings.get().findViewById(R.id.set_log_out);
        assertEquals(settings.get().getString(R.string.set_item_name_log_out), row.getText().toString());
        tap(settings.get(), R.id.set_log_out);

        // The tap clears the user and tokens, leaving an empty refresh token rather than null.
        assertNull(UserStore.getUserInfo());
        assertFalse(AuthManager.hasAuthorization());
        assertEquals("", AuthManager.getRefreshToken());
        Intent home = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Restarting main shows the not-logged-in header text.
        main.restart().start().resume();
        TextView name = (TextView) main.get().findViewById(R.id.drawer_header_name);
        assertEquals(main.get().getString(R.string.drawer_header_not_login), name.getText().toString());

        // Pausing and resuming settings relabels the same row to log in, and tapping it now starts
        // the login screen.
        settings.pause().resume();
        assertEquals(settings.get().getString(R.string.set_item_name_log_in), row.getText().toString());
        tap(settings.get(), R.id.set_log_out);
        next(settings.get(), LoginAndRegisterActivity.class);
    }

    // ---- 6. change password ----

    private static ActivityController<ChangePswActivity> openChangePassword() {
        // Opens settings with the app's intent and taps the change-password row, which must start
        // ChangePswActivity.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class,
                IntentFactory.createIntent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.set_change_psw).performClick();
        return next(settings, ChangePswActivity.class);
    }

    private static void submitChange(Activity screen, String old, String password, String confirmation) {
        type(screen, R.id.change_psw_old_password_et, old);
        type(screen, R.id.change_psw_new_password_et, password);
        type(screen, R.id.change_psw_confirm_password_et, confirmation);
        tap(screen, R.id.change_psw_submit_bt);
    }

    @Test
    public void changePasswordLogsOutAndOpensLogin() {
        login("alice", "alice-pass");
        ChangePswActivity screen = openChangePassword().get();
        submitChange(screen, "alice-pass", "new-pass", "new-pass");
        // A successful change finishes the screen, updates the service's stored password, logs out
        // and starts the login screen.
        waitUntil(screen::isFinishing);
        assertEquals("Password has changed.", ShadowToast.getTextOfLatestToast());
        assertTrue(service.passwordIs("alice", "new-pass"));
        assertFalse(UserStore.isLoggedIn());
        assertFalse(AuthManager.hasAuthorization());
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordRefusesEmptyFieldsAndADifferentConfirmationWithoutARequest() {
        login("alice", "alice-pass");
        ChangePswActivity screen = openChangePassword().get();
        // Each case holds the old, new and confirmed passwords and the expected toast; the last
        // message ends with a line break.
        String[][] cases = {
                {"", "new-pass", "new-pass", "Please input old password"},
                {"alice-pass", "", "new-pass", "Please input new password"},
                {"alice-pass", "new-pass", "", "Please confirm new password"},
                {"alice-pass", "new-pass", "other-pass", "Please double check your confirmation password.\n"},
        };
        // All cases run on the same screen; each must be refused with no loading view, and the
        // service's password stays unchanged.
        for (String[] c : cases) {
            submitChange(screen, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertFalse(loading(screen));
        }
        assertTrue(service.passwordIs("alice", "alice-pass"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changePasswordWithAWrongOldPasswordShowsTheServiceError() {
        login("alice", "alice-pass");
        ChangePswActivity screen = openChangePassword().get();
        submitChange(screen, "wrong", "new-pass", "new-pass");
        // The service's error reaches the user only as a toast, so the test waits for that text;
        // the password is unchanged and the user stays logged in.
        waitUntil(() -> "Wrong old password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(service.passwordIs("alice", "alice-pass"));
        assertTrue(UserStore.isLoggedIn());
        assertFalse(screen.isFinishing());
    }
}
