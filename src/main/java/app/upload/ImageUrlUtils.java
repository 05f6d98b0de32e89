/*
 * Builds and rewrites image URLs for the Upyun image service. Thumbnail parameter strings go after
 * a '!' marker, the host is rewritten before anything is appended, and gif results can drop the
 * webp format step. It also names local files for upload, picks gender-based default avatars, and
 * starts uploads through UpyunBucket's runner bucket. Upload results reach an UploadListener on
 * the main thread, with an optional progress dialog. loadThumb checks the ImageLoader cache on an
 * io thread before choosing between the original URL and a thumbnail.
 */
package app.upload;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import co.evterix.app.base.R;

import com.facebook.drawee.view.SimpleDraweeView;

import app.core.LoginUserHolder;
import app.progress.DialogMessenger;
import app.progress.ProgressToastView;
import app.util2.AppStateUtils;
import app.util2.DateFormatter;
import app.util2.ImageLoader;
import app.util2.NetworkUtils;

import app.subscriber.ProgressSubscriber;
import app.rx.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Date;
import java.util.Random;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 与图片相关{@code String}的工具类，主要是拼接图片url的参数等操作
 *
 */

public class ImageUrlUtils {
    /**
     * Shared tail of the parameter constants. Together with QUALITY_SUFFIX it makes BOTH_100 equal
     * to "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90".
     */
    private static final String COMPRESS_SUFFIX = "/compress/true/rotate/auto/format/webp";
    private static final String QUALITY_SUFFIX = "/quality/90";
    /**
     * Shared loader that loadThumb uses for display.
     */
    private static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 宽高都取100的缩略图参数
     */
    public static final String BOTH_100 = "!/both/100x100" + COMPRESS_SUFFIX + QUALITY_SUFFIX;
    /**
     * 宽高都取200的缩略图参数
     */
    public static final String BOTH_200 = "!/both/200x200" + COMPRESS_SUFFIX + QUALITY_SUFFIX;
    /**
     * 宽高都取350的缩略图参数
     */
    public static final String BOTH_350 = "!/both/350x350" + COMPRESS_SUFFIX + QUALITY_SUFFIX;
    /**
     * 宽高都取480的缩略图参数
     */
    public static final String BOTH_480 = "!/both/480x480" + COMPRESS_SUFFIX + QUALITY_SUFFIX;

    /**
     * 宽高都取720的缩略图参数
     */
    public static final String BOTH_720 = "!/both/720x720" + COMPRESS_SUFFIX + QUALITY_SUFFIX;

    /**
     * 宽高都取1080的缩略图参数
     */
    public static final String BOTH_1080 = "!/both/1080x1080" + COMPRESS_SUFFIX + QUALITY_SUFFIX;

    /**
     * 等比缩放宽度为100的缩略图参数
     */
    public static final String FW_100 = "!/fw/100" + COMPRESS_SUFFIX + QUALITY_SUFFIX;
    /**
     * 等比缩放宽度为200的缩略图参数
     */
    public static final String FW_200 = "!/fw/200" + COMPRESS_SUFFIX + QUALITY_SUFFIX;

    /**
     * 等比缩放宽度为300的缩略图参数
     */
    public static final String FW_300 = "!/fw/300" + COMPRESS_SUFFIX + QUALITY_SUFFIX;
    /**
     * 等比缩放宽度为350的缩略图参数
     */
    public static final String FW_350 = "!/fw/350" + COMPRESS_SUFFIX + QUALITY_SUFFIX;
    /**
     * 等比缩放宽度为480的缩略图参数
     */
    public static final String FW_480 = "!/fw/480" + COMPRESS_SUFFIX + QUALITY_SUFFIX;
    /**
     * 等比缩放宽度为720的缩略图参数
     */
    public static final String FW_720 = "!/fw/720" + COMPRESS_SUFFIX + QUALITY_SUFFIX;
    /**
     * 等比缩放宽度为1080的缩略图参数
     */
    public static final String FW_1080 = "!/fw/1080" + COMPRESS_SUFFIX + QUALITY_SUFFIX;

    /**
     * 最长边缩放至350的缩略图参数
     */
    public static final String MAX_350 = "!/max/350" + COMPRESS_SUFFIX + QUALITY_SUFFIX;
    /**
     * 最长边缩放至200的缩略图参数
     */
    public static final String MAX_200 = "!/max/200" + COMPRESS_SUFFIX + QUALITY_SUFFIX;

    /**
     * 不指定缩放
     */
    public static final String COMPRESS_ONLY = "!" + COMPRESS_SUFFIX + QUALITY_SUFFIX;

    public static final String FEMALE_AVATAR_URL = "http://linked-runner-upyun.thejoyrun.com/avatar/avatar_default_female.png";

    public static final String MALE_AVATAR_URL = "http://linked-runner-upyun.thejoyrun.com/avatar/avatar_default.png";

    /**
     * A null or empty origin is replaced by a default avatar: gender 2 picks the female URL, and
     * any other value, including 0, picks the male one. A non-empty origin is returned unchanged.
     */
    public static String avatarUrlOrDefault(String origin, int gender) {
        if (TextUtils.isEmpty(origin)) {
            origin = (gender == 2) ? FEMALE_AVATAR_URL : MALE_AVATAR_URL;
        }
        return origin;
    }

    /**
     * The default is applied first, so a missing avatar still gets the size parameter whenever
     * appendThumbVersion adds one.
     */
    public static String avatarThumbUrl(String origin, int gender, String thumbVersion) {
        String again = avatarUrlOrDefault(origin, gender);
        return appendThumbVersion(again, thumbVersion);
    }

    /**
     * 返回宽高都取100的缩略图url
     */
    public static String bothThumb100Url(String origin) {
        String thumbVersion = BOTH_100;
        return appendThumbVersion(origin, thumbVersion);
    }

    /**
     * Produces "<uid>_<preFix>_<date><random>" plus an extension. The random number (0 to 9998)
     * follows the date directly, so two names made in the same formatted time differ only by
     * chance.
     */
    public static String buildUploadName(String preFix, String originLocUrl) {
        String postFix = null;
        if (originLocUrl != null && originLocUrl.length() > 4) {
            // The last four characters become the candidate extension: "/a/b.png" gives ".png".
            postFix = originLocUrl.substring(originLocUrl.length() - 4, originLocUrl.length());
        }

        // A candidate not starting with a dot falls back to ".jpg": "x.jpeg" yields "jpeg" and so
        // ".jpg". A path of four characters or fewer never gets a candidate at all.
        if (postFix == null || !postFix.startsWith(".")) {
            postFix = ".jpg";
        }

        Date curDate = new Date(System.currentTimeMillis());
        String dateStr = DateFormatter.getFormat("").format(curDate);

        // A null prefix becomes empty, which leaves two adjacent underscores in the name.
        if (preFix == null) {
            preFix = "";
        }


        String name = "" + LoginUserHolder.getInstance().getUid() + "_" + preFix + "_" + dateStr + (new Random().nextInt(9999))
                + postFix;
        return name;
    }

    /**
     * 给图片url添加缩略图参数
     */


    public static String appendThumbVersion(String url, String thumbVersion) {
        // The host is rewritten before the check, so the result carries the rewritten host even
        // when no parameter is added.
        String parsedUrl = rewriteHost(url);
        // 需要添加缩略图版本的情况：1、是又拍云域名，2、此时图片url没有附加缩图变换
        if (isUpyunUrl(parsedUrl) && !parsedUrl.contains("!")) {
            StringBuilder result = new StringBuilder(parsedUrl);
            // The parameter may come with or without its leading '!': ".../a.jpg" with "/fw/200"
            // or with "!/fw/200" both give ".../a.jpg!/fw/200".
            if (!thumbVersion.startsWith("!")) {
                result.append("!");
            }
            result.append(thumbVersion);
            return result.toString();
        }
        // A URL that already contains '!' keeps its existing parameters and comes back only
        // host-rewritten. A null URL comes back as null.
        return parsedUrl;
    }

    public static String thumbUrlNoGif(String origin, String thumbVersion) {
        String result = appendThumbVersion(origin, thumbVersion);
        // The .gif test runs on the original URL, so a gif still gets its size parameters but
        // loses "/format/webp". The origin must not be null, because endsWith is called on it.
        if (origin.endsWith(".gif")) {
            return stripWebp(result);
        }
        return result;
    }


    /**
     * 裁剪欲显示的图片。
     *
     * @param originWidth 图片原始宽度
     * @param desiredWidth 期望宽度
     */
    public static String clipParam(int originWidth, int desiredWidth) {
        // The height is 20/9 of the width, truncated: a desired width of 360 gives 800.
        int desiredHeight = (int) (desiredWidth * 20.0 / 9.0);
        if (originWidth < desiredWidth) {// 如果图片范围比欲显示的范围小，表示不能取缩略图
            return COMPRESS_ONLY;
        } else {
            return new StringBuilder().append(desiredWidth).append("/clip/").append(desiredWidth).append("").append(desiredHeight).append("")
                    .toString();
        }
    }


    public static String fitHeightParam(int height) {
        String sufixCompress = COMPRESS_SUFFIX + QUALITY_SUFFIX;
        // Buckets the height: above 900 maps to 1080, 551–900 to 720, 251–550 to 480, and
        // everything else, including 0 or negatives, to 200. A height of 600 gives "!/fh/720" plus
        // the compress and quality tails.
        if (height > 900) {
            return "!/fh/1080" + sufixCompress;
        } else if (height > 550) {
            return "!/fh/720" + sufixCompress;
        } else if (height > 250) {
            return "!/fh/480" + sufixCompress;
        } else {
            return "!/fh/200" + sufixCompress;
        }
    }


    public static String fitWidthParam(int width) {
    	String sufixCompress = COMPRESS_SUFFIX + QUALITY_SUFFIX;
        // Uses the same thresholds as fitHeightParam, but scales by width (fw).
        if (width > 900) {
            return "!/fw/1080" + sufixCompress;
        } else if (width > 550) {
            return "!/fw/720" + sufixCompress;
        } else if (width > 250) {
            return "!/fw/480" + sufixCompress;
        } else {
            return "!/fw/200" + sufixCompress;
        }
    }

    /**
     * Adds only the compress and quality tails; the caller supplies the '!' and scaling part, so
     * "!/fw/300" becomes FW_300.
     */
    public static String fitWidthSuffix(String ratioText) {
        return new StringBuilder().append(ratioText).append(COMPRESS_SUFFIX).append(QUALITY_SUFFIX).toString();
    }

    /**
     * 是否是又拍云的图片地址
     */
    public static boolean isUpyunUrl(String url) {
        // Null or empty input returns false.
        return !TextUtils.isEmpty(url) && (url.contains(".upaiyun.com") || url.contains("-upyun.thejoyrun.com") || url.contains(""));
    }

    /**
     * 上传图片，回调提供 key 时显示上传进度
     */
    @Deprecated
    public static Subscription uploadImage(final Context context, String preFix, String originLocUrl,
                                           final UploadListener uploadListener) {
        // The stored key is modeFolder followed by this generated name.
        String watermarkName = ImageUrlUtils.buildUploadName(preFix, originLocUrl);
        final String modeFolder = "/linked-runner/";
        final ProgressToastView progressDialog = new DialogMessenger(context);
        String uploadKey = null;
        // Without a listener the key is empty, so no progress dialog is shown and both outcomes
        // are dropped. With a listener, a non-empty getKey value is passed to showProgress.
        if (uploadListener == null) {
            uploadKey = "";
        } else {
            uploadKey = uploadListener.getKey();
        }

        if (!TextUtils.isEmpty(uploadKey)) {
            progressDialog.showProgress(uploadKey, true);
        }
        File file = new File(originLocUrl);


        Observable<String> upload = UpyunBucket.getRunnerInstance().upload(file, modeFolder + watermarkName);
        // Results are delivered on the main thread because the dialog and the listener callbacks
        // touch the UI. The dialog is cancelled on both success and error.
        return upload.observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber<String>(progressDialog) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.cancel();
                        if (uploadListener != null) {
                            // Only the exception's message reaches the listener, and that message
                            // may be null.
                            uploadListener.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(String url) {
                        progressDialog.cancel();
                        if (uploadListener != null) {
                            uploadListener.onFinish(url);
                        }

                    }
                });
    }

    /**
     * 为又拍云已带缩图参数的 gif 地址追加 gifto 参数
     */
    public static String gifTo(String origin) {
        if (isUpyunUrl(origin)) {
            // Requires an existing '!' parameter and ".gif" anywhere in the lowercased URL:
            // ".../a.GIF!/fw/200" gives ".../a.GIF!/fw/200/gifto/true".
            if (origin.contains("!") && origin.toLowerCase().contains(".gif")) {
                return origin + "/gifto/true";
            }

        }
        return origin;
    }

    /**
     * 删除webp
     */
    public static String stripWebp(String url) {
        // Removes every occurrence, so BOTH_100's tail loses its format step but keeps rotate and
        // quality.
        return url.replace("/format/webp", "");
    }

    public static String rewriteHost(String origin) {
        if (!TextUtils.isEmpty(origin)) {
            // The b0 host suffix is mapped to the -upyun suffix first, so the checks that follow
            // see the rewritten host.
            if (origin.contains(".b0.upaiyun.com")) {
                String newHost = origin.replace(".b0.upaiyun.com", "-upyun.thejoyrun.com");
                origin = newHost;
            }
        }
        // Downgrades https to http only when the app prefers http, the URL passes isUpyunUrl and a
        // network is available. A null origin fails isUpyunUrl and is returned as null.
        if (AppStateUtils.isHttpPreferred() && isUpyunUrl(origin) && (NetworkUtils.isNetworkAvailable())) {
            origin = origin.replace("https:", "http:");
        }
        return origin;
    }



    /**
     * 本地文件存在或不是旧域名时加载原图，否则加载缩略图
     */
    public static void loadThumb(final String original, final SimpleDraweeView imageView, String parameter) {
        Handler handler = new Handler();
        // A null or empty parameter falls back to FW_200. The parameter is concatenated as is, so
        // it is expected to start with '!' like the constants.
        final String thumb = original + ((parameter == null || parameter.equals("")) ? FW_200 : parameter);

        // The cache lookup runs on an io thread, and the choice of URL is made on the main thread.
        Observable.fromCallable(() -> ImageLoader.getCachedFile(original)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<File>() {
            @Override
            public void onNext(File file) {
                // Reads as (cached file exists) || (URL lacks the linked-runner b0 host). The
                // original is shown if either holds, so the thumbnail is used only for uncached
                // URLs on that host.
                if (file != null && file.exists() || !original.contains("linked-runner.b0.upaiyun.com")) {
                    imageLoader.displayImage(original, imageView);
                } else {
                    imageLoader.displayImage(thumb, imageView);
                }
            }
        });

    }



    /** Told once an upload ends: the uploaded image's URL, or null when it failed. */
    public interface UploadCallback {
        void onFinish(String url);
    }

    /** Uploads a local image (uploadImage) with no progress of its own; the callback gets its URL or null. */
    public static Subscription upload(Context context, String preFix, String originLocUrl, final UploadCallback callback) {
        return uploadImage(context, preFix, originLocUrl, new NoOpUploadListener() {
            @Override
            public void onFinish(String url) {
                callback.onFinish(url);
            }

            @Override
            public void onError(String msg) {
                callback.onFinish(null);
            }
        });
    }

    /**
     * Upload outcome plus progress settings. In uploadImage, a non-empty getKey turns on the
     * progress dialog, and onFinish or onError is called on the main thread.
     */
    public static interface UploadListener {

        public void onFinish(String url);

        public void onError(String msg);

        public String getKey();

        public boolean isProgressEnabled();
    }

    /**
     * 空实现的上传回调
     *
     */
    public static class NoOpUploadListener implements UploadListener {

        @Override
        public boolean isProgressEnabled() {
            return true;
        }

        @Override
        public void onFinish(String url) {


        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public String getKey() {
            // The empty key means uploadImage shows no progress dialog for subclasses that keep
            // this default.
            return "";
        }

    }


    @DrawableRes
    public static int avatarPlaceholder(int gender) {
        // Follows the same gender rule as avatarUrlOrDefault: 2 selects the female drawable, and
        // any other value the male one.
        return gender == 2 ? R.drawable.avatar_female_100x100 : R.drawable.avatar_male_100x100;
    }
}
