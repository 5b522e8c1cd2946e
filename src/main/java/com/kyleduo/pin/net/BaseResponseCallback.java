/*
 * Turns Retrofit results into three hooks: onFinish runs first on every response or failure, then
 * exactly one of onSuccess or onError. Success requires HTTP 200 and a body error code of SUCCESS,
 * and every other outcome becomes an error code. Authentication failures also log the user out or
 * clear stored authorization. An optional ErrorHandler sees errors routed through handleError
 * before onError does.
 */
package com.kyleduo.pin.net;

import android.text.TextUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.google.gson.JsonParseException;
import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.cache.StringRes;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;

import java.net.SocketTimeoutException;

public abstract class BaseResponseCallback<T extends BaseModel> implements Callback<T> {

    /**
     * May be null; then no error counts as handled.
     */
    private ErrorHandler handler;

    public BaseResponseCallback(ErrorHandler handler) {
        this.handler = handler;
    }

    public abstract void onFinish();

    public abstract void onSuccess(T item, Response<T> response, Retrofit retrofit);

    public abstract void onError(int errorCode, String errorMsg, Throwable error, Response<T> response);

    /**
     * The handler sees the original code and message. If it accepts, onError gets an empty
     * message; otherwise it gets the message, replaced by the general text when the error is a
     * JsonParseException.
     */
    private void handleError(int code, String msg, Throwable error, Response<T> response) {
        boolean handled = false;
        if (handler != null) {
            handled = handler.accept(code, msg);
        }
        if (error != null && error instanceof JsonParseException) {
            msg = StringRes.getString(R.string.error_msg_general);
        }
        onError(code, handled ? "" : msg, error, response);
    }

    @Override
    public final void onResponse(Response<T> response, Retrofit retrofit) {
        onFinish();

        if (response.code() == 200) {
            // A 200 whose request URL equals the hard-coded login URL is treated as failed
            // authentication: the user is logged out and ERROR_AUTH_FAILED is reported.
            if (isLoginRequest(response)) {
                UserStore.logout();
                String msg = StringRes.getString(R.string.error_msg_auth_failed);
                handleError(ErrorCodes.ERROR_AUTH_FAILED, msg, new Throwable(msg), response);
                return;
            }
            if (response.body() != null) {
                String msg = response.body().getErrMsg();
                if (response.body().getErrCode() == ErrorCodes.SUCCESS) {
                    onSuccess(response.body(), response, retrofit);
                } else if (response.body().getErrCode() == 403 && (msg.equals("Expired Access Token") || msg.equals("Invalid Access Token"))) {
                    //登录过期或无效
                    AuthManager.clearAuthorization();
                    // Example: code 403 with message "Expired Access Token" clears authorization
                    // and reports ERROR_TOKEN_EXPIRED (-100002) with the localized text. A 403
                    // with any other message falls to the generic branch below.
                    msg = StringRes.getString(R.string.error_msg_login_expired);
                    handleError(ErrorCodes.ERROR_TOKEN_EXPIRED, msg, new Throwable(msg), response);
                } else {
                    handleError(response.body().getErrCode(),
                            response.body().getErrMsg(),
                            new Throwable(response.body().getErrMsg()),
                            response);
                }
            } else {
                handleError(ErrorCodes.ERROR_UNKNOWN,
                        StringRes.getString(R.string.error_msg_general),
                        new Throwable(),
                        response);
            }
        } else {
            // For non-200 statuses the code comes from the body when one decoded. A 403 logs out
            // as above, and anything else goes straight to onError with the HTTP reason phrase,
            // bypassing the handler.
            int errCode = ErrorCodes.ERROR_UNKNOWN;
            if (response.body() != null) {
                errCode = response.body().getErrCode();
            }
            if (errCode == 403) {
                UserStore.logout();
                String msg = StringRes.getString(R.string.error_msg_auth_failed);
                handleError(ErrorCodes.ERROR_AUTH_FAILED, msg, new Throwable(msg), response);
                return;
            }
            onError(errCode, response.message(), new Throwable(response.message()), response);
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        onFinish();
        // Failures carry ERROR_UNKNOWN and a null response; timeouts and null messages get fixed
        // texts.
        String errmsg = t.getMessage();
        if (t instanceof SocketTimeoutException) {
            errmsg = "网络异常，请求超时";
        }
        onError(ErrorCodes.ERROR_UNKNOWN, errmsg == null ? "网络异常" : errmsg, t, null);
    }

    private boolean isLoginRequest(@android.support.annotation.NonNull Response<T> response) {
        String url = "";
        try {
            // An exception here leaves url empty, so the check answers false instead of breaking
            // the callback.
            url = response.raw().request().urlString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(url) ? false : url.equals("http://api.huaban.com/login/");
    }
}
