/*
 * Receives Umeng share callbacks and reports the outcome. Success and error each show a toast
 * built from the context reached through the holder. An error also sends an analytics report when
 * a throwable is given, and a cancel only logs the platform.
 */
package com.kyleduo.pin.cache;

import com.avos.avoscloud.AVAnalytics;
import com.kyleduo.pin.PApplication;
import com.kyleduo.pin.R;
import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.base.util.Toaster;
import com.umeng.socialize.UMShareListener;

class ShareListener implements UMShareListener {
    /**
     * Only its owner's context is read here, for both the toast text and its display.
     */
    final ShareViewListener holder;

    ShareListener(ShareViewListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        Toaster.show(holder.owner.context, holder.owner.context.getString(R.string.share_result_success));
    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable throwable) {
        Toaster.show(holder.owner.context, holder.owner.context.getString(R.string.share_result_error));
        // A null throwable still shows the error toast but skips the analytics report, because the
        // report needs the throwable's message.
        if (throwable != null)
            AVAnalytics.onError(PApplication.getInstance(), throwable.getMessage());
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        Logger.info("share cancel " + platform.toString());
    }
}
