package com.kyleduo.pin.cache;

import com.google.gson.Gson;
import com.kyleduo.pin.net.model.LoginResponse;
import com.kyleduo.pin.net.model.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    @Before
    public void setUp() {
        UserStore.clearUserInfo();
    }

    private static void login() {
        AuthManager.saveLogin(new Gson().fromJson(
                "{\"access_token\":\"tok\",\"refresh_token\":\"ref\",\"token_type\":\"bearer\"}", LoginResponse.class));
    }

    @Test
    public void authManagerSavesAnswersAndClearsALogin() {
        assertFalse(AuthManager.hasAuthorization());
        assertEquals("", AuthManager.getAuthorization());
        login();
        assertTrue(AuthManager.hasAuthorization());
        assertEquals("bearer tok", AuthManager.getAuthorization());
        assertEquals("ref", AuthManager.getRefreshToken());
        AuthManager.logout();
        assertFalse(AuthManager.hasAuthorization());
        assertEquals("", AuthManager.getRefreshToken());
    }

    @Test
    public void userStoreSavesReadsBackAndLogsOut() throws Exception {
        login();
        UserInfo user = new Gson().fromJson("{\"user_id\":7,\"username\":\"ann\",\"urlname\":\"ann\"}", UserInfo.class);
        UserStore.saveUserInfo(user);
        assertTrue(UserStore.isLoggedIn());
        assertTrue(UserStore.isCurrentUser(7));
        assertFalse(UserStore.isCurrentUser(8));

        UserInfo fromFile = new Gson().fromJson(new java.util.Scanner(new java.io.File(
                com.kyleduo.pin.PApplication.getInstance().getFilesDir(), "user")).nextLine(), UserInfo.class);
        assertEquals("ann", fromFile.getUsername());

        UserStore.logout();
        assertFalse(UserStore.isLoggedIn());
        assertNull(UserStore.getUserInfo());
        assertFalse(AuthManager.hasAuthorization());
    }

    @Test
    public void userIsNotLoggedInWithoutAToken() {
        UserStore.saveUserInfo(new Gson().fromJson("{\"user_id\":7}", UserInfo.class));
        assertFalse(UserStore.isLoggedIn());
    }
}
