/*
 * Loads another user's device information. loadDeviceInfo shows a loading progress, requests the
 * "deviceinfo" data for touid, and passes the Device to deviceView on the main thread. It does
 * this through a ProgressSubscriber built on the same progressView.
 */
package app.social.ui;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.recommend.api.DeviceApi;
import app.subscriber.ProgressSubscriber;
import app.user.view.DeviceView;

import co.evterix.user.R;
import co.evterix.user.bean.Device;

import rx.android.schedulers.AndroidSchedulers;

/**
 * DevicePresenter接口的实现
 */

public class DevicePresenterImpl extends RxPresenter implements DevicePresenter {

    public DeviceApi deviceApi;
    public DeviceView deviceView;
    public ProgressToastView progressView;

    public DevicePresenterImpl(DeviceView deviceView, ProgressToastView progressToastView) {
        this.deviceView = deviceView;
        this.progressView = progressToastView;
        this.deviceApi = ApiFactory.create(DeviceApi.class);
    }

    /**
     * Takes the DeviceApi as given instead of creating it through ApiFactory.
     */
    public DevicePresenterImpl(DeviceApi deviceApi, DeviceView deviceView, ProgressToastView progressToastView) {
        this.deviceApi = deviceApi;
        this.deviceView = deviceView;
        this.progressView = progressToastView;
    }

    @Override
    public void loadDeviceInfo(int touid) {
        progressView.showProgressResCancelable(R.string.loading, true);
        // The thread the request runs on depends on DeviceApi. observeOn only moves showDevice
        // onto the main thread.
        deviceApi.getDevice("deviceinfo", touid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Device>(progressView, true) {
                    @Override
                    public void onNext(Device device) {
                        deviceView.showDevice(device);
                    }
                });
    }
}
