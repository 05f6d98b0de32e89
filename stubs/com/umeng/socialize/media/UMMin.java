// Stand-in for Umeng U-Share's UMMin (com.umeng.socialize.media, a WeChat mini program), which no
// registry serves.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    public final String url;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
