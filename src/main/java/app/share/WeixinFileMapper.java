/*
 * No-context counterpart of WeixinContextFileMapper: it passes the downloaded File to shareFile,
 * which records its path and returns createDummyShare.
 */
package app.share;

import io.reactivex.functions.Function;

import java.io.File;

public final class WeixinFileMapper implements Function {

    public final WeixinSessionShare weixinShare;

    public WeixinFileMapper(WeixinSessionShare weixinShare) {
        this.weixinShare = weixinShare;
    }

    @Override
    public final Object apply(Object file) {
        return this.weixinShare.shareFile((File)file);
    }
}
