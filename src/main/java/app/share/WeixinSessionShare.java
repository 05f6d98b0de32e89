/*
 * WeChat session share that first resolves the image: imagePath if set, else imageUrl. A remote
 * http image is downloaded with ImageLoader, and the File mappers write the downloaded file's path
 * into shareParams before sharing. A failed download becomes a null File, which skips that write.
 * Local or missing images go straight to sharing; the context form ends in shareToPlatform with
 * SHARE_MEDIA.WEIXIN, and the no-context form ends in createDummyShare.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import app.util2.ImageLoader;

import java.io.File;

import rx.Observable;

public class WeixinSessionShare extends BaseShare {

    /**
     * Called through ShareErrorLogger in onErrorReturn; returning null after printing lets the
     * chain continue without a file.
     */
    public static File logShareError(Throwable e) {
        e.printStackTrace();
        return null;
    }

    public Observable shareFile(File file) {
        return this.shareLocalFile(file);
    }

    public Observable shareFileWithContext(Context context, File file) {
        return this.shareWeixinFile(context, file);
    }

    @Override
    public Observable<Integer> createObservable() {
        String image = TextUtils.isEmpty(this.shareParams.getImagePath()) ? this.shareParams.getImageUrl() : this.shareParams.getImagePath();
        return TextUtils.isEmpty(image)?this.createDummyShare(this.shareParams):(image.startsWith("http")? ImageLoader.downloadImage(image).onErrorReturn(ShareErrorLogger.instance).flatMap(new WeixinFileMapper(this)): this.createDummyShare(this.shareParams));
    }


    @Override
    public Observable<Integer> createObservable(Context context) {
        String image = TextUtils.isEmpty(shareParams.getImagePath()) ? shareParams.getImageUrl() : shareParams.getImagePath();
        return TextUtils.isEmpty(image)?shareToPlatform(context, SHARE_MEDIA.WEIXIN, this.shareParams):(image.startsWith("http")? ImageLoader.downloadImage(image).onErrorReturn(ShareErrorLoggerAlt.instance).flatMap(new WeixinContextFileMapper(this, context)):shareToPlatform(context, SHARE_MEDIA.WEIXIN, this.shareParams));
    }

    public static File logShareErrorAlt(Throwable e) {
        e.printStackTrace();
        return null;
    }

    private Observable shareLocalFile(File file) {

        // A null file from a failed download leaves the image path in shareParams as it was.
        if (file != null) {
            shareParams.setImagePath(file.getAbsolutePath());
        }
        return createDummyShare(shareParams);
    }

    private Observable shareWeixinFile(Context context, File file) {
        if (file != null) {
            shareParams.setImagePath(file.getAbsolutePath());
        }
        return shareToPlatform(context, SHARE_MEDIA.WEIXIN, shareParams);
    }

}
