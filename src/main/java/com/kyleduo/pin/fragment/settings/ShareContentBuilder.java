/*
 * Fills in a ShareAction for the platform the user picks in ShareHelper's menu. Every target gets
 * the same text and link. Targets other than Sina also get a title and the app logo. For Sina, a
 * failed asset read is printed and reported to AVAnalytics before the logo is used.
 */
package com.kyleduo.pin.fragment.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVAnalytics;
import com.kyleduo.pin.PApplication;
import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.ShareHelper;
import com.kyleduo.pin.cache.StringRes;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.Random;

class ShareContentBuilder implements ShareHelper.ShareConfigurer {
	final SettingsFragment fragment;

	ShareContentBuilder(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void configure(SHARE_MEDIA target, ShareAction action) {
		// The Weibo tail is appended for every target, not only for Sina.
		action.withText(StringRes.getString(R.string.share_app_text) + StringRes.getString(R.string.share_weibo_tail));
		action.withTargetUrl("http://app.author.example");

		// A title is set only for targets other than Sina.
		if (target != SHARE_MEDIA.SINA) {
			action.withTitle(StringRes.getString(R.string.share_pin_title));
			action.withMedia(new UMImage(fragment.activity, BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.logo_with_background)));
		} else {
			// Sina gets one of the bundled ad images, picked at random; the logo is the fallback
			UMImage thumb = null;
			try {
				// nextInt(4) yields 0 to 3, so the name ranges from ads_0.png to ads_3.png; for
				// example, 2 gives ads_2.png.
				String name = "ads_" + new Random().nextInt(4) + ".png";
				// A missing asset makes open throw IOException, which leaves thumb null.
				Bitmap bitmap = BitmapFactory.decodeStream(PApplication.getInstance().getAssets().open(name), null, null);
				thumb = new UMImage(PApplication.getInstance(), bitmap);
			} catch (IOException e) {
				e.printStackTrace();
				AVAnalytics.onError(PApplication.getInstance(), e.getMessage());
			}
			// thumb is still null only when the asset read threw, so the logo fills in.
			if (thumb == null) {
				thumb = new UMImage(fragment.activity, BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.logo_with_background));
			}
			action.withMedia(thumb);
		}
	}
}
