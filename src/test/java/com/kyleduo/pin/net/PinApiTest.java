package com.kyleduo.pin.net;

import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.LoginResponse;
import com.kyleduo.pin.net.model.PinList;
import com.kyleduo.pin.net.model.response.LikeResultInfoResponse;
import com.kyleduo.pin.net.model.user.UserInfo;

import org.junit.Test;

import java.util.concurrent.Callable;

import retrofit.Response;
import retrofit.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PinApiTest extends StandInTest {

    /** Keeps what a request answered. */
    static class Result<T extends BaseModel> extends BaseResponseCallback<T> {
        boolean done;
        T item;
        int errorCode;
        Response<T> response;

        Result() {
            super(null);
        }

        @Override
        public void getDataCount() {
            done = true;
        }

        @Override
        public void onSuccess(T item, Response<T> response, Retrofit retrofit) {
            this.item = item;
        }

        @Override
        public void onError(int errorCode, String errorMsg, Throwable error, Response<T> response) {
            this.errorCode = errorCode;
            this.response = response;
        }

        Result<T> await() {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return done;
                }
            });
            return this;
        }
    }

    private static void login(String name, String password) {
        Result<LoginResponse> login = new Result<>();
        PinApi.loginWithPassword(name, password, login);
        AuthManager.saveLogin(login.await().item);
    }

    @Test
    public void latestPinsThenTheNextPage() {
        Result<PinList> first = new Result<>();
        PinApi.fetchPinFeed(0, first);
        assertEquals(20, first.await().item.getPins().size());
        long last = first.item.getPins().get(19).getPinId();

        Result<PinList> next = new Result<>();
        PinApi.fetchPinFeed(last, next);
        assertEquals(10, next.await().item.getPins().size());
        assertTrue(next.item.getPins().get(0).getPinId() < last);
    }

    @Test
    public void passwordLoginThenTheCurrentUser() {
        login("alice", "alice-pass");
        assertTrue(AuthManager.hasAuthorization());
        Result<UserInfo> me = new Result<>();
        PinApi.fetchCurrentUser(me);
        assertEquals("alice", me.await().item.getUsername());
    }

    @Test
    public void likeThenUnlikeAPin() {
        login("bob", "bob-pass");
        long bob = service.userId("bob");
        long before = service.likeCount(1005);

        Result<LikeResultInfoResponse> like = new Result<>();
        PinApi.likePin(1005, like);
        assertNotNull(like.await().item.getLikeResultInfo());
        assertTrue(service.isLiked(bob, 1005));
        assertEquals(before + 1, service.likeCount(1005));

        Result<LikeResultInfoResponse> unlike = new Result<>();
        PinApi.unlikePin(1005, unlike);
        assertNull(unlike.await().item.getLikeResultInfo());
        assertFalse(service.isLiked(bob, 1005));
        assertEquals(before, service.likeCount(1005));
    }

    @Test
    public void wrongPasswordReachesTheErrorWithTheErrorBody() throws Exception {
        Result<LoginResponse> login = new Result<>();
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
        Result<UserInfo> me = new Result<>();
        PinApi.fetchCurrentUser(me);
        assertEquals(ErrorCodes.ERROR_TOKEN_EXPIRED, me.await().errorCode);
        assertFalse(AuthManager.hasAuthorization());
    }
}
