package com.kyleduo.pin.net;

import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.net.model.LoginResponse;
import com.kyleduo.pin.net.model.PinList;
import com.kyleduo.pin.net.model.response.LikeResultInfoResponse;
import com.kyleduo.pin.net.model.user.UserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PinApiTest extends StandInTest {

    private static void login(String name, String password) {
        AuthManager.saveLogin(PinApiTest.<LoginResponse>answer(a -> PinApi.loginWithPassword(name, password, a)));
    }

    @Test
    public void latestPinsThenTheNextPage() {
        Answer<PinList> first = new Answer<>();
        PinApi.fetchPinFeed(0, first);
        assertEquals(20, first.await().getPins().size());
        long last = first.item.getPins().get(19).getPinId();

        Answer<PinList> next = new Answer<>();
        PinApi.fetchPinFeed(last, next);
        assertEquals(10, next.await().getPins().size());
        assertTrue(next.item.getPins().get(0).getPinId() < last);
    }

    @Test
    public void passwordLoginThenTheCurrentUser() {
        login("alice", "alice-pass");
        assertTrue(AuthManager.hasAuthorization());
        Answer<UserInfo> me = new Answer<>();
        PinApi.fetchCurrentUser(me);
        assertEquals("alice", me.await().getUsername());
    }

    @Test
    public void likeThenUnlikeAPin() {
        login("bob", "bob-pass");
        long bob = service.userId("bob");
        long before = service.likeCount(1005);

        Answer<LikeResultInfoResponse> like = new Answer<>();
        PinApi.likePin(1005, like);
        assertNotNull(like.await().getLikeResultInfo());
        assertTrue(service.isLiked(bob, 1005));
        assertEquals(before + 1, service.likeCount(1005));

        Answer<LikeResultInfoResponse> unlike = new Answer<>();
        PinApi.unlikePin(1005, unlike);
        assertNull(unlike.await().getLikeResultInfo());
        assertFalse(service.isLiked(bob, 1005));
        assertEquals(before, service.likeCount(1005));
    }

    @Test
    public void wrongPasswordReachesTheErrorWithTheErrorBody() throws Exception {
        Answer<LoginResponse> login = new Answer<>();
        PinApi.loginWithPassword("alice", "wrong", login);
        login.await();
        assertNull(login.item);
        assertNotNull(login.response);
        assertTrue(login.response.errorBody().string().contains("\"err\""));
    }

    @Test
    public void expiredTokenReachesOnErrorAsTokenExpired() {
        login("alice", "alice-pass");
        service.expireTokens();
        Answer<UserInfo> me = new Answer<>();
        PinApi.fetchCurrentUser(me);
        me.await();
        assertEquals(ErrorCodes.ERROR_TOKEN_EXPIRED, me.errorCode);
        assertFalse(AuthManager.hasAuthorization());
    }
}
