/*
 * Tests UserStore's login state and its stored copy of the user; each test starts from a cleared
 * store, so a user saved by another test cannot leak in.
 */
package com.kyleduo.pin.cache;

import com.google.gson.Gson;
import com.kyleduo.pin.net.model.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    @Before
    public void setUp() {
        UserStore.clearUserInfo();
    }

    @Test
    public void userIsNotLoggedInWithoutAToken() {
        // Saving a user that has only an id is not enough to count as logged in.
        UserStore.saveUserInfo(new Gson().fromJson("{\"user_id\":7}", UserInfo.class));
        assertFalse(UserStore.isLoggedIn());
    }

    @Test
    public void aSavedUserReadsBackFromItsFileWithItsSpaces() {
        UserStore.saveUserInfo(new Gson().fromJson("{\"user_id\":7,\"username\":\"Ann Lee\"}", UserInfo.class));
        // Dropping the in-memory cachedUser makes getUserInfo read the stored copy, so the name
        // must survive the save with its space intact.
        ReflectionHelpers.setStaticField(UserStore.class, "cachedUser", null);
        assertEquals("Ann Lee", UserStore.getUserInfo().getUsername());
    }
}
