// Stand-in for Umeng U-Share's UMWeb (com.umeng.socialize.media), which no registry serves.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
