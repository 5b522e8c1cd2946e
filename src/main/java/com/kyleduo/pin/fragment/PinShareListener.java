/*
 * Fills a ShareAction for the pin shown in a PinPage, choosing the text, title, link and image for
 * each target platform. It uses the pin's raw text, or a fallback string when that text is empty.
 * The image comes from ImageUrls.getFit192Url. Platforms other than the three handled here leave
 * the action untouched.
 */
package com.kyleduo.pin.fragment;

import android.text.TextUtils;

import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.ShareHelper;
import com.kyleduo.pin.net.ImageUrls;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class PinShareListener implements ShareHelper.ShareConfigurer {

    final PinPage page;

    PinShareListener(PinPage page) {
        this.page = page;
    }

    @Override
    public void configure(SHARE_MEDIA platform, ShareAction shareAction) {
        final String pinText = page.pinInfo.getRawText();
        String shareText = TextUtils.isEmpty(pinText) ?
                page.activity.getString(R.string.fallback_text_share_pin) :
                pinText;

        UMImage umImage = new UMImage(page.activity, ImageUrls.getFit192Url(page.pinInfo.getImageFile().getKey()));
        String url = ShareHelper.buildPinShareUrl(page.pinInfo.getPinId());

        if (platform == SHARE_MEDIA.SINA) {
            // For SINA the text is cut to its first 70 characters before the tail string is
            // appended. For example, a 100-character text keeps characters 0 to 69, and shorter
            // text stays whole.
            shareText = shareText.length() > 70 ? shareText.substring(0, 70) : shareText;
            shareText = shareText + page.activity.getString(R.string.share_weibo_tail);
            shareAction.withText(shareText)
                    .withTargetUrl(url)
                    .withMedia(umImage);
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // WEIXIN_CIRCLE uses the pin text as both title and body, while WEIXIN below uses a
            // fixed title string.
            shareAction.withTitle(shareText)
                    .withText(shareText)
                    .withTargetUrl(url)
                    .withMedia(umImage);
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            shareAction.withTitle(page.activity.getString(R.string.share_title_pin_weixin))
                    .withText(shareText)
                    .withTargetUrl(url)
                    .withMedia(umImage);
        }
    }
}
