package com.kyleduo.pin.fragment;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.avos.avoscloud.AVAnalytics;
import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.ShareHelper;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.util.CollectionUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class BoardShareListener implements ShareHelper.ShareConfigurer {
    final BoardPinListFragment fragment;

    BoardShareListener(BoardPinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void configure(SHARE_MEDIA share, ShareAction action) {
        // Stays empty when the list has no pins or the lookup throws, and an empty URL later
        // selects the bundled logo.
        String imgUrl = "";
        if (!CollectionUtils.isEmpty(fragment.getPins())) {
            try {
                imgUrl = ImageUrls.getFit320Url(((PinItem) fragment.getPins().get(0)).getImageFile().getKey
                        ());
            } catch (Exception e) {
                // A failure reading the first pin's image key is reported to analytics, and the
                // share goes on without a preview URL.
                AVAnalytics.onError(fragment.activity, e.getMessage());
            }
        }

        String title = fragment.activity.getString(R.string.share_head_board) + fragment.boardInfo
                .getTitle();

        UMImage media;
        // SINA always gets the logo bitmap, whatever the pins hold.
        if (share == SHARE_MEDIA.SINA || TextUtils.isEmpty(imgUrl)) {
            // fall back to the bundled logo
            media = new UMImage(fragment.activity, BitmapFactory.decodeResource(fragment.getResources
                    (), R.drawable.logo_with_background));
        } else {
            media = new UMImage(fragment.activity, imgUrl);
        }

        String url = ShareHelper.buildBoardShareUrl(fragment.boardInfo.getBoardId());

        if (share == SHARE_MEDIA.SINA) {
            // For SINA only, the title is cut to its first 70 characters before the tail string is
            // added; an 85-character title keeps 70 plus the tail.
            if (title.length() > 70) {
                title = title.substring(0, 70);
            }
            title += fragment.activity.getString(R.string.share_weibo_tail);
            action.withText(title).withTargetUrl(url).withMedia(media);
        } else if (share == SHARE_MEDIA.WEIXIN_CIRCLE) {
            action.withTitle(title).withText(title).withTargetUrl(url).withMedia(media);
        } else if (share == SHARE_MEDIA.WEIXIN) {
            // WEIXIN uses a fixed title resource and puts the board title in the text; any other
            // target leaves the action untouched.
            action.withTitle(fragment.activity.getString(R.string.share_title_board_weixin))
                    .withText(title).withTargetUrl(url).withMedia(media);
        }
    }
}
