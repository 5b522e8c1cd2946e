package com.kyleduo.pin.cache;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.views.ShareView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shows the share sheet over an activity. When a platform is picked, a ShareAction is built, the
 * ShareConfigurer fills it, and it is shared with a ShareListener reporting the result.
 */
public class ShareHelper {

    /**
     * Fills the share action for the platform the user picked.
     */
    public interface ShareConfigurer {
        void configure(SHARE_MEDIA platform, ShareAction action);
    }

    final Activity activity;
    final Context context;
    ShareView shareView;

    private ShareHelper(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public static ShareHelper create(Activity activity) {
        return new ShareHelper(activity);
    }

    public void showShareMenu(ShareConfigurer configurer) {
        shareView = new ShareView(activity);
        // Focus lets the sheet receive the back key.
        shareView.setFocusable(true);
        shareView.setFocusableInTouchMode(true);
        shareView.setOnShareItemClickListener(new ShareViewListener(this, configurer));
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(shareView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the share sheet from the activity once it has animated out.
     */
    void removeShareView() {
        if (shareView != null && shareView.getParent() != null) {
            ((ViewGroup) shareView.getParent()).removeView(shareView);
        }
        shareView = null;
    }

    public static String buildPinShareUrl(long pinId) {
        return PinApi.HUABAN_WEB_URL + "/pins/" + pinId + "/";
    }

    public static String buildBoardShareUrl(long boardId) {
        return PinApi.HUABAN_WEB_URL + "/boards/" + boardId + "/";
    }
}
