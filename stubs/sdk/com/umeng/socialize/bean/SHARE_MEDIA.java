// Stand-in for the social SDK (not served by any registry): the share and login targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE
}
