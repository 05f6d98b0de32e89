/*
 * Builds QQ share parameters in the BaseShare fields, choosing a link, image or text share from
 * which inputs are present, checking the URL first. createObservable(Context) sends shareParams to
 * QQ through shareToPlatform. The no-argument createObservable passes them to createDummyShare
 * instead.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Observable;

/**
 * QQ分享
 */
public class QqShare extends BaseShare {
    /**
     * An image-only share of type 2. The path is written through setImageUrl and also straight
     * into shareParams as the imagePath.
     */
    public QqShare(String imgPath) {
        this();
        setShareType(2);
        setImageUrl(imgPath);
        shareParams.setImagePath(imgPath);
    }

    public QqShare(String title, String text, String imageUrl, String url) {
        this();

        // In the link branch, the URL is first rewritten through ShareUrls for QQ and then used as
        // both the title URL and the web URL.
        if (!TextUtils.isEmpty(url)) {
            // 链接分享
            url = ShareUrls.buildShareUrl(SHARE_MEDIA.QQ, url);
            setImage(imageUrl);

            setShareType(4);
            setTitleUrl(url);
            setWebUrl(url);
            setTitle(title);
            setText(text);
            setImageUrl(imageUrl);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // 图片分享
            setShareType(2);
            setImage(imageUrl);
            setImageUrl(imageUrl);
        } else {
            // 文字分享
            setShareType(1);
            setTitle(title);
            setText(text);
        }
    }

    /**
     * Uses a non-empty image URL if there is one, otherwise the local image path.
     */
    public QqShare(ShareData params) {
        this(params.getTitle(), params.getText(), (TextUtils.isEmpty(params.getImageUrl()) ? params.getImagePath() : params.getImageUrl()), params.getUrl());
    }

    /**
     * Leaves everything at the BaseShare defaults; the other constructors call it first.
     */
    public QqShare() {

    }

    @Override
    public Observable<Integer> createObservable(Context context) {
        return shareToPlatform(context, SHARE_MEDIA.QQ, shareParams);
    }

    @Override
    public Observable<Integer> createObservable() {
        return createDummyShare(shareParams);
    }
}
