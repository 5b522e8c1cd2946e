package com.kyleduo.pin.cache;

import com.kyleduo.pin.views.ShareView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share sheet clicks: a platform pick shares through a configured ShareAction. Every choice,
 * cancel and the back key included, animates the sheet out and then removes it.
 */
class ShareViewListener implements ShareView.OnShareItemClickListener {
    final ShareHelper owner;
    final ShareHelper.ShareConfigurer configurer;

    ShareViewListener(ShareHelper owner, ShareHelper.ShareConfigurer configurer) {
        this.owner = owner;
        this.configurer = configurer;
    }

    @Override
    public void onPlatformSelected(SHARE_MEDIA shareMedia) {
        ShareAction action = new ShareAction(owner.activity).setPlatform(shareMedia).setCallback(new ShareListener(this));
        configurer.configure(shareMedia, action);
        action.share();
        hide();
    }

    @Override
    public void onCancel() {
        hide();
    }

    private void hide() {
        if (owner.shareView != null) {
            owner.shareView.animateOut(new RemoveShareViewTask(this));
        }
    }
}
