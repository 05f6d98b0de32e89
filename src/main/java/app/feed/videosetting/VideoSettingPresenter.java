/*
 * Fetches video settings from the server for logged-in users and stores them through
 * VideoSettingDAO. Errors go through NoDataErrorHandler. Each setting that arrives is saved in
 * doOnNext before it reaches VideoSettingSubscriber.
 */
package app.feed.videosetting;

import app.core.LoginUserHolder;
import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.presenter.error.NoDataErrorHandler;
import app.core.feed.api.video.VideoApi;
import feed.cache.VideoSettingDAO;

import co.evterix.feed.bean.media.VideoSetting;

import io.reactivex.functions.Consumer;

public class VideoSettingPresenter extends RxPresenter implements VideoSettingLoader {
    public VideoApi videoApi;
    public VideoSettingDAO videoSettingDAO;

    public VideoSettingPresenter() {
        videoApi = ApiFactory.create(VideoApi.class);
        videoSettingDAO = new VideoSettingDAO();
    }

    public VideoSettingPresenter(VideoApi videoApi, VideoSettingDAO videoSettingDAO) {
        this.videoApi = videoApi;
        this.videoSettingDAO = videoSettingDAO;
    }

    @Override
    public void loadVideoSetting() {
        // Guests return early, so nothing is fetched or saved for them.
        if (LoginUserHolder.isGuest()) {
            return;
        }
        // onErrorResumeNext hands any request error to NoDataErrorHandler, which supplies the
        // stream to continue with.
        videoApi.getVideoSetting()
                .onErrorResumeNext(new NoDataErrorHandler())
                .doOnNext(new Consumer<VideoSetting>() {
                    @Override
                    public void accept(VideoSetting videoSetting) {
                        videoSettingDAO.save(videoSetting);
                    }
                })
                .subscribe(new VideoSettingSubscriber(this));
    }
}
