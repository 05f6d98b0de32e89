/*
 * Ends the video-setting chain; its onNext does nothing, because the presenter's doOnNext already
 * saves each setting.
 */
package app.feed.videosetting;

import app.pay.presenter.RxPresenter;

import co.evterix.feed.bean.media.VideoSetting;

public class VideoSettingSubscriber extends RxPresenter.ToastSubscriber<VideoSetting> {
    public final VideoSettingPresenter presenter;

    public VideoSettingSubscriber(VideoSettingPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(VideoSetting videoSetting) {
    }
}
