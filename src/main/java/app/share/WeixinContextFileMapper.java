/*
 * Flat-map step for the context form of WeixinSessionShare.createObservable. It casts the
 * downloaded item to File and passes it with the stored context to shareFileWithContext, which
 * records the path and shares to WEIXIN.
 */
package app.share;

import android.content.Context;

import io.reactivex.functions.Function;

import java.io.File;

public final class WeixinContextFileMapper implements Function {

    public final WeixinSessionShare weixinShare;

    public final Context context;

    public WeixinContextFileMapper(WeixinSessionShare weixinShare, Context context) {
        this.weixinShare = weixinShare;
        this.context = context;
    }

    @Override
    public final Object apply(Object file) {
        return weixinShare.shareFileWithContext(context, (File) file);
    }
}
