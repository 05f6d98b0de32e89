/*
 * Caches advert images and videos as files under the app's files directory, naming each file by a
 * hash of its URL, and picks a stored advert whose media is already on disk. preDownload starts
 * background downloads through DownloadHelper. findReadyAd later reads candidate adverts from
 * AdvertManager and returns one only when its file exists and is non-empty. The static
 * downloadingUrls set is shared by every instance and by both download paths, so a URL already
 * being fetched is not requested again until its download completes or fails.
 */
package advert.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evterix.advert.R;
import co.evterix.advert.bean.Advert;

import app.download.DownloadHelper;
import app.util2.AppContext;
import app.util2.FileUtils;

import app.rx.SimpleSubscriber;
import app.upload.ImageUrlUtils;

import rx.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 广告相关加载逻辑
 *
 */
public class AdvertLoader {

    /**
     * 正在下载的地址
     */
    public static final Set<String> downloadingUrls = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Source of candidate adverts and of the per-advert shown timestamps used for the cooldown
     * check.
     */
    public AdvertManager manager;

    public AdvertLoader() {
        this.manager = new AdvertManager();
    }

    /**
     * Uses the given manager instead of building a default one.
     */
    public AdvertLoader(AdvertManager advertDAO) {
        this.manager = advertDAO;
    }

    /**
     * 判断广告视频是否可播放
     *
     * @param ad
     * @return true 已经下载完成，可直接播放
     */
    public static boolean isVideoReady(Advert ad) {
        // An advert with no video URL is never video-ready, so image adverts return false here.
        if (!TextUtils.isEmpty(ad.getVideoUrl())) {
            File f = videoFile(ad.getVideoUrl());
            // A missing or empty file means the download has not finished or produced nothing.
            if (f == null || !f.exists() || f.length() == 0) {
                return false;
            }

            //对于已经下载完的，计算md5值，跟实际md5值对比是否一致
            if (TextUtils.isEmpty(ad.getVideoMd5())) {
                // With no expected MD5, any non-empty file counts as ready.
                return true;
            }

            // When an MD5 is given, the file must hash to it, so a partial or corrupted file is
            // rejected.
            return FileUtils.verifyMd5(f, ad.getVideoMd5());
        }

        return false;
    }

    /**
     * 下载视频，如果已经下载完成，不再重复下载
     */
    private static void downloadVideo(final String url) {
        File f = videoFile(url);
        // Any existing file, whatever its size, stops a new download.
        if (f != null && f.exists()) {
            return;
        }

        // The raw video URL is the key in downloadingUrls, so a second call while a download runs
        // does nothing.
        if (!downloadingUrls.contains(url)) {
            downloadingUrls.add(url);
            //前面的判断应该避免了两次下载。
            System.out.println("Download video, !exists : " + url);
            // The download runs on the io scheduler; progress events are ignored and only
            // completion or failure matter.
            DownloadHelper.downloadWithProgress(url, f, false).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<DownloadHelper.ProgressInfo>() {
                @Override
                public void onCompleted() {
                    // Removing the URL on both completion and error lets a later call retry a
                    // failed download.
                    downloadingUrls.remove(url);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    downloadingUrls.remove(url);
                }

                @Override
                public void onNext(DownloadHelper.ProgressInfo progress) {

                }
            });

        }
    }

    public static String getAdDir() {
        // The returned path ends with a slash, so a file name can be appended directly.
        return AppContext.get().getFilesDir().getAbsolutePath() + "/ad/";
    }

    /**
     * 获取广告图片
     */
    public static File fetchImage(final String url) {
        // Both the in-flight key and the file name come from the resized URL, so the same image
        // requested at another density maps to another file.
        String resolved = resolveUrl(url);
        File imgFile = imageFile(url);

        // Returns null while the image is absent; the first such call starts a background
        // download, and later calls return the file once it exists.
        if (!imgFile.exists()) {

            // Here the resolved URL, not the raw one, is the in-flight key.
            if (!downloadingUrls.contains(resolved)) {
                System.out.println("getAdDownloadBitmap, !exists " + resolved);
                downloadingUrls.add(resolved);
                DownloadHelper.downloadWithProgress(resolved, imgFile, false).subscribeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<DownloadHelper.ProgressInfo>() {
                        @Override
                        public void onCompleted() {
                            downloadingUrls.remove(resolved);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            downloadingUrls.remove(resolved);
                        }

                        @Override
                        public void onNext(DownloadHelper.ProgressInfo progress) {

                        }
                    });
            }

            return null;
        }

        return imgFile;
    }

    /**
     * 视频文件
     */
    public static File videoFile(String videoUrl) {
        // The name is the hash of the raw video URL plus .mp4, so equal URLs share one file.
        String videoFileName = FileUtils.hashName(videoUrl) + ".mp4";

        return new File(getAdDir() + videoFileName);
    }

    @NonNull
    public static File imageFile(String imgUrl) {
        String resolved = resolveUrl(imgUrl);
        // The hash is taken of the resolved URL, which matches the name fetchImage downloads to.
        String imageFileName = FileUtils.hashName(resolved);
        return new File(getAdDir() + "/ad/" + imageFileName);
    }

    /**
     * 处理图片地址
     */
    private static String resolveUrl(String url) {
        // Reads the width from a string resource, and any value containing 1080 is capped to 720:
        // 1080 becomes a 720-wide request while 480 stays 480. A value that is not an integer
        // makes parseInt throw NumberFormatException.
        String dpi = AppContext.get().getString(R.string.dpi);
        dpi = dpi.contains("1080") ? "720" : dpi;

        String resolved = ImageUrlUtils.appendThumbVersion(url, ImageUrlUtils.fitWidthParam(Integer.parseInt(dpi)));
        // The .gif test runs on the original URL, and matching URLs get a further conversion of
        // the resolved form.
        if (url.endsWith(".gif")) {
            resolved = ImageUrlUtils.gifTo(resolved);
        }
        return resolved;
    }

    /**
     * 预下载广告
     */
    public void preDownload(List<Advert> ads) {
        // Only adverts that ask for pre-download are fetched; an advert with a video URL gets only
        // its video, otherwise its image is fetched.
        for (Advert ad : ads) {
            if (ad.needPreDownloadMedia()) {
                if (!TextUtils.isEmpty(ad.getVideoUrl())) {
                    downloadVideo(ad.getVideoUrl());
                } else {
                    fetchImage(ad.getImg_url());
                }
            }
        }
    }

    /**
     * 本地存在可获取到的广告
     *
     * @param checkCoolDown 是否过冷却时间
     */
    @Nullable
    public Advert findReadyAd(boolean checkCoolDown) {
        try {
            // The manager returns up to 50 type-0 adverts inside their publish window in random
            // order, so the chosen advert varies between calls.
            List<Advert> ads = manager.queryRandomAds();

            if (ads != null) {
                for (Advert ad : ads) {

                    // With cooldown, an advert shown within the last hour is skipped, and the
                    // returned advert is marked shown now, which starts its hour again.
                    if (checkCoolDown) {
                        int adId = ad.getAd_id();

                        if (!manager.isAdCooledDown(adId)) {
                            continue;
                        }

                        if (!TextUtils.isEmpty(ad.getVideoUrl())) {
                            //已经下载完的视频
                            if (isVideoReady(ad)) {
                                manager.markAdShown(adId);
                                return ad;
                            }
                        } else {
                            //已有图片
                            File file = imageFile(ad.getImg_url());
                            // An image counts as ready only when its file exists and is non-empty.
                            if (file != null && file.exists() && file.length() > 0) {
                                manager.markAdShown(adId);
                                return ad;
                            }
                        }
                    } else {
                        // Without cooldown, the first ad whose media is on disk is returned
                        // without being marked shown.
                        File imgFile = imageFile(ad.getImg_url());
                        boolean ready = TextUtils.isEmpty(ad.getVideoUrl())
                                ? imgFile.exists() && imgFile.length() > 0 : isVideoReady(ad);
                        if (ready) {
                            return ad;
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any failure, such as a database or file error, is printed and leads to a null
            // result.
            e.printStackTrace();
        }
        return null;
    }
}
