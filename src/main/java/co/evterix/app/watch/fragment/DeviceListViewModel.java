/*
 * Sorts the app's device and account integrations into a connected list and an unconnected list,
 * and publishes both through lazily created LiveData. subscribeBindModel first builds from the
 * bind model a BindViewModel already holds. It rebuilds whenever fetchBindInfo delivers a fresh
 * model, then posts a WatchDeviceModel event on EventBus. reloadDevices rebuilds from the held
 * model only. Two entries read a per-type boolean preference instead of the bind model, and
 * NotifyParams flags decide whether some integrations appear at all.
 */
package co.evterix.app.watch.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.evterix.app.handler.NotifyParams;
import co.evterix.app.watch.R;
import co.evterix.app.watch.entity.OpenBindModel;
import co.evterix.app.watch.ui.BindViewModel;

import app.watch.device.WatchDevice;
import app.util2.ResourceUtils;
import app.util2.PreferenceStore;

import app.watch.model.WatchDeviceModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class DeviceListViewModel extends ViewModel {
    private MutableLiveData<List<WatchDevice>> connectedDevices;
    private MutableLiveData<List<WatchDevice>> unconnectedDevices;

    /**
     * Lazily creates the LiveData and returns the same instance afterwards. A build only reaches
     * observers of a list once that list's getter has been called.
     */
    public MutableLiveData<List<WatchDevice>> getConnectedDevices() {
        if (connectedDevices == null) {
            connectedDevices = new MutableLiveData<>();
        }
        return connectedDevices;
    }

    public MutableLiveData<List<WatchDevice>> getUnconnectedDevices() {
        if (unconnectedDevices == null) {
            unconnectedDevices = new MutableLiveData<>();
        }
        return unconnectedDevices;
    }

    /**
     * 构建设备列表，并在获取到绑定信息后重新构建
     */
    public void subscribeBindModel() {
        // A new BindViewModel is made per call. If the model it holds is null, this first build
        // posts nothing.
        BindViewModel bindViewModel = new BindViewModel();
        OpenBindModel bindModel = bindViewModel.getBindModel();
        buildDeviceLists(bindModel); // 先用当前的模型展示

        // Every onNext rebuilds the lists. Completion and errors leave the lists from the first
        // build in place.
        bindViewModel.fetchBindInfo(new Observer<OpenBindModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(OpenBindModel goOpenBindModel) {
                // postValue hands the new lists to the main thread later, so the event can arrive
                // before observers see them.
                applyBindModel(DeviceListViewModel.this, goOpenBindModel);
                // 发送设备列表更新事件
                EventBus.getDefault().post(new WatchDeviceModel());
            }
        });
    }

    /**
     * Static forwarder that lets the anonymous observer rebuild this instance.
     */
    public static void applyBindModel(final DeviceListViewModel VM, final OpenBindModel bindModel) {
        VM.buildDeviceLists(bindModel);
    }

    /**
     * Rebuilds at once from the currently held bind model, without calling fetchBindInfo.
     */
    public void reloadDevices() {
        OpenBindModel bindModel = new BindViewModel().getBindModel();
        buildDeviceLists(bindModel);
    }

    /**
     * Each integration lands in exactly one list: connected when its bind-model field is non-null
     * (or its preference is true), unconnected otherwise. Flag-gated entries are skipped entirely
     * unless their NotifyParams flag equals 1, and a few entries are always unconnected. Both
     * lists keep the order in which entries are added here. A null model returns before posting,
     * so both LiveData keep their previous values.
     */
    private void buildDeviceLists(OpenBindModel bindModel) {
        List<WatchDevice> deviceWatches = new ArrayList<>();
        List<WatchDevice> unconnectedDeviceWatches = new ArrayList<>();

        if (bindModel == null) {
            return;
        }

        // Both scale entries follow the lefu field together: with lefu bound both are connected,
        // otherwise both are unconnected.
        if (NotifyParams.getInstance().getFinalParamsOrDefault().openBodyFatScale == 1) {
            // 体脂秤
            if (bindModel.lefu != null) {
                deviceWatches.add(new WatchDevice("ppscale", true, ResourceUtils.getString(R.string.add_device_body_fat_scale)));
                deviceWatches.add(new WatchDevice("lefu", ResourceUtils.getString(R.string.add_device_body_fat_scale_priradex), R.drawable.icon_run_logo, true));
            } else {
                unconnectedDeviceWatches.add(new WatchDevice("ppscale", true, ResourceUtils.getString(R.string.add_device_body_fat_scale)));
                unconnectedDeviceWatches.add(new WatchDevice("lefu", ResourceUtils.getString(R.string.add_device_body_fat_scale_priradex), R.drawable.icon_run_logo));
            }
        }

        // 手表
        unconnectedDeviceWatches.add(new WatchDevice("watch", true, ResourceUtils.getString(R.string.add_device_title)));

        // UA Run
        if (NotifyParams.getInstance().getFinalParamsOrDefault().openWatchUARun == 1) {
            if (bindModel.uaruninfo != null) {
                // Bound account entries carry the account's userShoeId and userShoeName. Unbound
                // ones are built without them.
                deviceWatches.add(new WatchDevice("uarun", "UA Run", R.drawable.ic_uarun, true, bindModel.uaruninfo.userShoeId, bindModel.uaruninfo.userShoeName, 1));
            } else {
                unconnectedDeviceWatches.add(new WatchDevice("uarun", "UA Run", R.drawable.ic_uarun, 1));
            }
        }

        // Garmin
        if (bindModel.garmincninfo != null || bindModel.garmincominfo != null) {
            // Either regional field counts as bound. With both bound there are two connected
            // entries. Only when neither is bound does one combined "garmin" entry go to the
            // unconnected list.
            if (bindModel.garmincninfo != null) {
                deviceWatches.add(new WatchDevice("garmin_cn", "Garmin 佳明", R.drawable.ic_garmin_connect_app, true, bindModel.garmincninfo.userShoeId, bindModel.garmincninfo.userShoeName, 1));
            }

            if (bindModel.garmincominfo != null) {
                deviceWatches.add(new WatchDevice("garmin_com", "Garmin 佳明", R.drawable.ic_garmin_connect_app, true, bindModel.garmincominfo.userShoeId, bindModel.garmincominfo.userShoeName, 1));
            }
        } else {
            unconnectedDeviceWatches.add(new WatchDevice("garmin", "Garmin 佳明", R.drawable.ic_garmin_connect_app, 1));
        }

        if (bindModel.weloopinfo != null) {
            deviceWatches.add(new WatchDevice("weloop", "Weloop 唯乐", R.drawable.logo_weloop, true, bindModel.weloopinfo.userShoeId, bindModel.weloopinfo.userShoeName, 1));
        } else {
            unconnectedDeviceWatches.add(new WatchDevice("weloop", "Weloop 唯乐", R.drawable.logo_weloop, 1));
        }

        if (bindModel.corosinfo != null) {
            deviceWatches.add(new WatchDevice("coros", "COROS 高驰", R.drawable.logo_coros, true, bindModel.corosinfo.userShoeId, bindModel.corosinfo.userShoeName, 1));
        } else {
            unconnectedDeviceWatches.add(new WatchDevice("coros", "COROS 高驰", R.drawable.logo_coros, 1));
        }

        if (bindModel.suuntoinfo != null) {
            deviceWatches.add(new WatchDevice("suunto", "Suunto 颂拓", R.drawable.ic_suunto, true, bindModel.suuntoinfo.userShoeId, bindModel.suuntoinfo.userShoeName, 1));
        } else {
            unconnectedDeviceWatches.add(new WatchDevice("suunto", "Suunto 颂拓", R.drawable.ic_suunto, 1));
        }
        // Checked independently of suuntoinfo, so both, one or neither of the two entries can be
        // connected.
        if (bindModel.suuntozhinfo != null) {
            deviceWatches.add(new WatchDevice("suunto_zh", "Suunto ZH 颂拓", R.drawable.ic_suunto_zh, true, bindModel.suuntozhinfo.userShoeId, bindModel.suuntozhinfo.userShoeName, 1));
        } else {
            unconnectedDeviceWatches.add(new WatchDevice("suunto_zh", "Suunto ZH 颂拓", R.drawable.ic_suunto_zh, 1));
        }


        // vivo
        if (bindModel.vivo != null) {
            // This entry and the kingsmith one are built from the bind field's presence alone,
            // without shoe id or name.
            deviceWatches.add(new WatchDevice("vivo", "vivo健康", R.drawable.icon_vivo, true));
        } else {
            unconnectedDeviceWatches.add(new WatchDevice("vivo", "vivo健康", R.drawable.icon_vivo));
        }

        // bryton
        if (isDeviceConnected("bryton")) {
            // This entry and "bluetooth" use isDeviceConnected rather than the bind model. They
            // stay unconnected until setDeviceConnected has been called for that type.
            deviceWatches.add(new WatchDevice("bryton", "Bryton 百锐腾", R.drawable.ic_bryton));
        } else {
            unconnectedDeviceWatches.add(new WatchDevice("bryton", "Bryton 百锐腾", R.drawable.ic_bryton));
        }

        if (isDeviceConnected("bluetooth")) {
            deviceWatches.add(new WatchDevice("bluetooth", "EZON 宜准蓝牙", R.drawable.ic_ezon));
        } else {
            unconnectedDeviceWatches.add(new WatchDevice("bluetooth", "EZON 宜准蓝牙", R.drawable.ic_ezon));
        }

        // The account entry is independent of the preference-based "bluetooth" entry above, so the
        // two can show different states.
        if (bindModel.ezoninfo != null) {
            deviceWatches.add(new WatchDevice("ezon", "EZON 宜准账号", R.drawable.ic_ezon, true, bindModel.ezoninfo.userShoeId, bindModel.ezoninfo.userShoeName, 1));
        } else {
            unconnectedDeviceWatches.add(new WatchDevice("ezon", "EZON 宜准账号", R.drawable.ic_ezon, 1));
        }

        if (NotifyParams.getInstance().getFinalParamsOrDefault().openWatchHuawei2 == 1) {
            if (bindModel.huaweihealthinfo != null) {
                deviceWatches.add(new WatchDevice("huaweihealth", "华为运动健康服务", R.drawable.ic_huawei, true, bindModel.huaweihealthinfo.userShoeId, bindModel.huaweihealthinfo.userShoeName, 1));
            } else {
                unconnectedDeviceWatches.add(new WatchDevice("huaweihealth", "华为运动健康服务", R.drawable.ic_huawei, 1));
            }
        }

        // Always unconnected, with no flag or bind check.
        unconnectedDeviceWatches.add(new WatchDevice("WEAR_OS", "Stride for Wear OS", R.drawable.logo_wear_os_by_google));

        // J.TOUR
        if (NotifyParams.getInstance().getFinalParamsOrDefault().openWatchJtour == 1) {
            if (bindModel.jtour != null) {
                deviceWatches.add(new WatchDevice("jtour", "J.TOUR 军拓", R.drawable.ic_jtour, true, bindModel.jtour.userShoeId, bindModel.jtour.userShoeName, 1));
            } else {
                unconnectedDeviceWatches.add(new WatchDevice("jtour", "J.TOUR 军拓", R.drawable.ic_jtour, false));
            }
        }

        // 跑步机
        unconnectedDeviceWatches.add(new WatchDevice("machine", true, ResourceUtils.getString(R.string.add_device_treadmill)));
        if (NotifyParams.getInstance().getFinalParamsOrDefault().openWatchSmith == 1) {
            if (bindModel.kingsmithinfo != null) {
                deviceWatches.add(new WatchDevice("kingsmith", "KingSmith 金史密斯", R.drawable.logo_king_smith, true));
            } else {
                unconnectedDeviceWatches.add(new WatchDevice("kingsmith", "KingSmith 金史密斯", R.drawable.logo_king_smith));
            }
        }

        // A list is posted only if its getter already created the LiveData; otherwise this build's
        // result for it is dropped.
        if (connectedDevices != null) {
            connectedDevices.postValue(deviceWatches);
        }

        if (unconnectedDevices != null) {
            unconnectedDevices.postValue(unconnectedDeviceWatches);
        }
    }

    /**
     * Key is the prefix plus the type, e.g. "device_connect_bryton". A key never written reads as
     * false.
     */
    private boolean isDeviceConnected(String type) {
        String key = "device_connect_" + type;

        return PreferenceStore.getInstance().getBoolean(key, false);
    }

    /**
     * Writes true under the key isDeviceConnected reads. It does not rebuild, so the change shows
     * on the next reloadDevices or subscribeBindModel.
     */
    public void setDeviceConnected(String type) {
        String key = "device_connect_" + type;
        PreferenceStore.getInstance().putBoolean(key, true);
    }
}
