// Stand-in for Umeng U-Share's SHARE_MEDIA (com.umeng.socialize.bean), which no registry serves.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.Locale;

public enum SHARE_MEDIA {
    GENERIC, QQ, SINA, WEIXIN, WEIXIN_CIRCLE;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
