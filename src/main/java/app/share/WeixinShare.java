/*
 * Builds a WeChat share of type 11 from a web URL, title, text, image and the wxPath and
 * wxUserName values. createObservable(Context) sends shareParams to WeChat through
 * shareToPlatform, and the no-argument createObservable passes them to createDummyShare.
 */
package app.share;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Observable;

public class WeixinShare extends BaseShare {

    public WeixinShare(String userName, String path, String title, String url, String text, String imageUrl, int shareType) {
        super();
        setShareType(11);
        setWebUrl(url);
        setTitle(title);
        setText(text);
        setImageUrl(imageUrl);
        setWxPath(path);
        setWxUserName(userName);
        setImage(imageUrl);
    }

    @Override
    public Observable<Integer> createObservable(Context context) {
        return shareToPlatform(context, SHARE_MEDIA.WEIXIN, shareParams);
    }

    @Override
    public Observable<Integer> createObservable() {
        return createDummyShare(shareParams);
    }
}
