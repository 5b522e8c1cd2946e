/*
 * Tests how BaseResponseCallback sorts Retrofit answers into onSuccess and onError. The cases are
 * a plain success body, error codes carried in the body and routed through an optional
 * ErrorHandler, an expired token that changes AuthManager state, a non-200 HTTP answer and a
 * network timeout. A recording subclass counts finish calls and keeps what each callback got, so
 * each test can drive onResponse or onFailure directly and inspect the result.
 */
package com.kyleduo.pin.net;

import com.google.gson.Gson;
import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.cache.StringRes;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.LoginResponse;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Response;
import retrofit.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseResponseCallbackTest {

    /**
     * Records calls instead of acting on them; error holds the code and then the message of every
     * onError call, in order, so two entries mean exactly one call.
     */
    static class Recorder extends BaseResponseCallback<BaseModel> {
        int finished;
        BaseModel success;
        final List<Object> error = new ArrayList<>();

        Recorder(ErrorHandler filter) {
            super(filter);
        }

        @Override
        public void onFinish() {
            finished++;
        }

        @Override
        public void onSuccess(BaseModel item, Response<BaseModel> response, Retrofit retrofit) {
            success = item;
        }

        @Override
        public void onError(int errorCode, String errorMsg, Throwable error, Response<BaseModel> response) {
            this.error.add(errorCode);
            this.error.add(errorMsg);
        }
    }

    private static BaseModel body(String json) {
        return new Gson().fromJson(json, BaseModel.class);
    }

    @Test
    public void successBodyReachesOnSuccess() {
        Recorder cb = new Recorder(null);
        BaseModel model = body("{}");
        // A body without an err field counts as success, and the Retrofit argument can be null on
        // this path; onFinish runs once alongside onSuccess.
        cb.onResponse(Response.success(model), null);
        assertSame(model, cb.success);
        assertTrue(cb.error.isEmpty());
        assertEquals(1, cb.finished);
    }

    @Test
    public void errorCodeInBodyGoesThroughTheFilterToOnError() {
        final List<Object> filtered = new ArrayList<>();
        Recorder cb = new Recorder(new ErrorHandler() {
            @Override
            public boolean accept(int errCode, String errMsg) {
                filtered.add(errCode);
                filtered.add(errMsg);
                // Returning false means the filter did not handle the error, so onError still gets
                // the body's own message.
                return false;
            }
        });
        cb.onResponse(Response.success(body("{\"err\":404,\"msg\":\"Not Found\"}")), null);
        assertEquals(null, cb.success);
        // The filter sees the code and message once, giving exactly two entries.
        assertEquals(2, filtered.size());
        assertEquals(404, filtered.get(0));
        assertEquals(404, cb.error.get(0));
        assertEquals("Not Found", cb.error.get(1));
    }

    @Test
    public void handledErrorLeavesTheMessageEmpty() {
        Recorder cb = new Recorder(new ErrorHandler() {
            @Override
            public boolean accept(int errCode, String errMsg) {
                return true;
            }
        });
        // When the filter returns true, onError still runs with the code, but the message becomes
        // empty.
        cb.onResponse(Response.success(body("{\"err\":500,\"msg\":\"boom\"}")), null);
        assertEquals(500, cb.error.get(0));
        assertEquals("", cb.error.get(1));
    }

    @Test
    public void expiredTokenClearsTheAuthorizationAndKeepsTheRefreshToken() {
        // Stores a full token pair first, so the test can see which half the expired-token answer
        // clears.
        AuthManager.saveLogin(new Gson().fromJson(
                "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"token_type\":\"bearer\"}", LoginResponse.class));
        Recorder cb = new Recorder(null);
        // An err of 403 with the text Expired Access Token maps to ERROR_TOKEN_EXPIRED and the
        // login-expired string, not to the body's message.
        cb.onResponse(Response.success(body("{\"err\":403,\"msg\":\"Expired Access Token\"}")), null);
        assertEquals(ErrorCodes.ERROR_TOKEN_EXPIRED, cb.error.get(0));
        assertEquals(StringRes.getString(R.string.error_msg_login_expired), cb.error.get(1));
        assertFalse(AuthManager.hasAuthorization());
        assertEquals("r", AuthManager.getRefreshToken());
    }

    @Test
    public void non200AnswerReachesOnErrorWithItsMessage() {
        Recorder cb = new Recorder(null);
        // A 503 answer reaches onError as ERROR_UNKNOWN with the HTTP status message rather than
        // the body text; onFinish still runs once.
        cb.onResponse(Response.<BaseModel>error(ResponseBody.create(MediaType.parse("text/plain"), "down"),
                new com.squareup.okhttp.Response.Builder().code(503).message("Service Unavailable")
                        .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://localhost/").build()).build()), null);
        assertEquals(null, cb.success);
        assertEquals(ErrorCodes.ERROR_UNKNOWN, cb.error.get(0));
        assertEquals("Service Unavailable", cb.error.get(1));
        assertEquals(1, cb.finished);
    }

    @Test
    public void a403BodyInAnotherSuccessAnswerReachesOnErrorOnce() {
        Recorder cb = new Recorder(null);
        // A 403 body with any other message, inside a 201 answer, maps to ERROR_AUTH_FAILED with
        // the auth-failed string.
        cb.onResponse(Response.success(body("{\"err\":403,\"msg\":\"Forbidden\"}"),
                new com.squareup.okhttp.Response.Builder().code(201).message("Created")
                        .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://localhost/").build()).build()), null);
        // Exactly two entries show that onError ran once for this answer.
        assertEquals(2, cb.error.size());
        assertEquals(ErrorCodes.ERROR_AUTH_FAILED, cb.error.get(0));
        assertEquals(StringRes.getString(R.string.error_msg_auth_failed), cb.error.get(1));
    }

    @Test
    public void timeoutReachesOnErrorWithTheTimeoutMessage() {
        Recorder cb = new Recorder(null);
        // A SocketTimeoutException passed to onFailure maps to code -1 and a fixed timeout
        // message, and onFinish still runs.
        cb.onFailure(new SocketTimeoutException("timeout"));
        assertEquals(-1, cb.error.get(0));
        assertEquals("网络异常，请求超时", cb.error.get(1));
        assertEquals(1, cb.finished);
    }
}
