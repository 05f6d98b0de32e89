/*
 * Keeps training videos on the phone. isAllDownloaded checks that every video in the list given to
 * setVideos has its final file, while download works on the list passed to it and fetches, on an
 * IO thread and one after the other, only the videos still missing. Progress is one percentage
 * over the bytes of all missing videos, delivered on the main thread, where onBackpressureLatest
 * lets slow handling skip to the newest value. The first failure stops the remaining downloads and
 * ends in onStopLoading.
 */
package app.core.training.presenter;

import co.evterix.training.bean.PlanDetail;
import co.evterix.training.helper.TrainHelper;

import app.net.http.HttpConfig;
import training.listener.TrainingProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads the videos that are not on the phone yet, one after the other, each to
 * TrainHelper.getVideoFile (through a ".part" file, so that a broken download is never taken for
 * a whole one). The listener hears the share of bytes done in percent (onProgress), then
 * onAllVideosDownloaded, or onStopLoading when a download fails.
 */
public class VideoDownloaderImpl implements VideoDownloader {
    private final TrainingProgressListener listener;
    /**
     * Starts empty, so isAllDownloaded returns true before setVideos is called; a null list passed
     * to setVideos makes it throw.
     */
    private List<PlanDetail.TrainVideo> videos = new ArrayList<>();

    public VideoDownloaderImpl(TrainingProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVideos(List<PlanDetail.TrainVideo> videos) {
        this.videos = videos;
    }

    @Override
    public boolean isAllDownloaded() {
        for (PlanDetail.TrainVideo video : videos) {
            if (!TrainHelper.getVideoFile(video.getVideoId()).exists()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void download(final List<PlanDetail.TrainVideo> videos) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    // total counts only the declared sizes of the missing videos, so the
                    // percentage measures what is left to fetch, not the whole plan.
                    long total = 0;
                    List<PlanDetail.TrainVideo> missing = new ArrayList<>();
                    for (PlanDetail.TrainVideo video : videos) {
                        if (!TrainHelper.getVideoFile(video.getVideoId()).exists()) {
                            missing.add(video);
                            total += video.getVideoSize();
                        }
                    }
                    // A one-element array lets each fetch call add to the same running byte count.
                    long[] done = {0};
                    for (PlanDetail.TrainVideo video : missing) {
                        fetch(video, total, done, subscriber);
                    }
                    // Reached only when every fetch has returned; videos already renamed stay on
                    // the phone when a later one fails.
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        listener.onAllVideosDownloaded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onStopLoading();
                    }

                    @Override
                    public void onNext(Integer progress) {
                        listener.onProgress(progress);
                    }
                });
    }

    private static void fetch(PlanDetail.TrainVideo video, long total, long[] done,
                              Subscriber<? super Integer> subscriber) throws IOException {
        File file = TrainHelper.getVideoFile(video.getVideoId());
        File part = new File(file.getPath() + ".part");
        Request request = new Request.Builder().url(video.getVideoLink()).build();
        try (Response response = HttpConfig.getInstance().getClient().newCall(request).execute()) {
            // A non-2xx answer throws before the .part file is opened, so nothing is written for
            // that video.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + video.getVideoLink());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done[0] += n;
                    // Example: a total of 4000 with 1000 done gives 25. min caps the value at 100
                    // when the real bytes exceed the declared sizes, and a total of 0 reports 0
                    // throughout.
                    int percent = total > 0 ? (int) Math.min(100, done[0] * 100 / total) : 0;
                    // Only changes are sent; lastPercent starts at -1 for each file, so the first
                    // chunk of every video is always emitted.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        subscriber.onNext(percent);
                    }
                }
            }
        }
        // The rename runs only after the read loop ends and both streams are closed, so the final
        // name gets a fully written body. A .part file left by a broken download is truncated and
        // rewritten on the next try.
        if (!part.renameTo(file)) {
            throw new IOException("cannot keep " + file);
        }
    }
}
