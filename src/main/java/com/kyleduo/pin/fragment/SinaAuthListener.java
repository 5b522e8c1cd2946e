/*
 * Receives the result of a SINA OAuth authorization. When the result carries both an access token
 * and a uid, it shows the fragment's loading state and logs in through
 * LoginFragment.loginWithWeibo. Null data or a missing value is only logged, and results for other
 * platforms are ignored.
 */
package com.kyleduo.pin.fragment;

import android.text.TextUtils;

import com.kyleduo.pin.base.log.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class SinaAuthListener implements UMAuthListener {

    final LoginFragment fragment;

    SinaAuthListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        if (data == null) {
            Logger.error("oauth error, data is null: " + platform);
            return;
        }
        if (platform == SHARE_MEDIA.SINA) {
            String token = data.get("access_token");
            String openId = data.get("uid");
            // TextUtils.isEmpty covers both a missing key and an empty value.
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openId)) {
                Logger.error("oauth error, data is empty: " + platform);
                return;
            }

            fragment.showInterLoading();
            fragment.loginWithWeibo(token, openId);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
