/*
 * Chooses a SmartDevice from KEY_DEVICE_TYPE, connects to it, and only after connecting reads the
 * list of runs for the DeviceDataView. The upload button copies the checked rows into a queue, and
 * uploadNext drains that queue through callbacks that each call it again. Each run is read from
 * the device and then saved to the server. onUploaded then stores it in RunRecordDao, posts
 * RunRecordUploadedEvent and drops the row. A failed run is marked and the queue moves on.
 * syncErrorCodes records the syncing state and the failure codes for each run id.
 */
package co.evterix.app.watch.ui;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.db.MyInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.exception.MyException;
import co.evterix.app.watch.R;
import co.evterix.app.watch.model.DataInfo;

import app.api.remote.RunRecordRemote;
import app.core.LoginUserHolder;
import app.runner.main.event.RunRecordUploadedEvent;
import app.util2.ServerConfig;
import app.watch.device2.BrytonSmartDevice;
import app.watch.device2.EzonSmartDevice;
import app.watch.device2.SmartDevice;
import app.watch.sync.RunRecordDao;
import app.watch.sync.SyncErrorCodes;
import app.watch.sync.WatchSyncCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Syncs a watch's runs: connects to the device the scan screen handed over (EZON by its
 * BluetoothDevice, AMIS/Bryton by address and name), lists its runs in a DeviceDataView, and
 * uploads the checked ones one at a time; each uploaded run is kept locally and leaves the list.
 */
public class DeviceDataSyncActivity extends AppCompactBaseActivity {
    public static final String KEY_DEVICE_TYPE = "device_type";
    public static final int DEVICE_TYPE_EZON = 1;
    public static final int DEVICE_TYPE_AMIS = 2;
    public static final String EXTRA_TYPE = "extra_type";
    public static final int TYPE_SYNC = 1;

    private SmartDevice device;
    private DeviceDataView dataView;
    private final SyncErrorCodes syncErrorCodes = new SyncErrorCodes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataView = new DeviceDataView(this, DeviceDataView.MODE_NORMAL, null);
        setContentView(dataView.getRootView());
        setTitle(R.string.device_sync_manual);
        // A copy of the checked items, so removing runs from the queue leaves the view's own list
        // unchanged.
        dataView.setUploadRecordListener(v -> uploadNext(new ArrayList<>(dataView.getCheckedItems())));

        // Missing extras act as an empty Bundle. The device type is then 0, which takes the
        // unsupported branch and finishes the screen.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        int deviceType = extras.getInt(KEY_DEVICE_TYPE, 0);
        if (deviceType == DEVICE_TYPE_EZON) {
            device = new EzonSmartDevice(this, extras.getParcelable(BluetoothDevice.class.getSimpleName()));
        } else if (deviceType == DEVICE_TYPE_AMIS) {
            device = new BrytonSmartDevice(this, extras.getString("device_name"), extras.getString("device_address"));
        } else {
            showToast(R.string.sorry2link_device4nonsupport);
            finish();
            return;
        }
        // The dialog stays up until the list arrives, or until SyncCallback.onFailure dismisses
        // it.
        showProgressDialog(R.string.device_syncing, true);
        device.connect(new SyncCallback<Object>() {
            @Override
            public void onSuccess(Object connected) {
                device.readRecordList(new SyncCallback<List<DataInfo>>() {
                    @Override
                    public void onSuccess(List<DataInfo> list) {
                        dismissProgressDialog();
                        for (DataInfo info : list) {
                            if (syncErrorCodes.getSyncStatus(info.runid) == 3) {
                                info.syc_type = DeviceDataView.SYC_TYPE_FAILED;
                            }
                        }
                        dataView.setData(list);
                    }
                });
            }
        });
    }

    /**
     * Reads the first run of the queue from the device, uploads it, then goes on with the rest;
     * the sync bar comes back when the queue is empty.
     */
    private void uploadNext(final List<DataInfo> queue) {
        // Each callback calls uploadNext again, so runs are uploaded strictly one at a time. The
        // chain stops once the activity is finishing. For example, with three checked runs where
        // the second fails: the first is uploaded and removed, the second is marked failed, the
        // third is tried, and then the syncing state is cleared.
        if (queue.isEmpty() || isFinishing()) {
            dataView.showSyncing(false);
            return;
        }
        // This removes the run from the queue that every later callback shares.
        final DataInfo info = queue.remove(0);
        info.syc_type = DeviceDataView.SYC_TYPE_SYNCING;
        syncErrorCodes.markSyncing(info.runid);
        dataView.notifyItemChanged(info);
        device.readRecord(info, new SyncCallback<RunRecord>() {
            @Override
            public void onSuccess(RunRecord record) {
                // The record read from the device gets the logged-in uid and the listed run's
                // runid before it is saved.
                record.setUid(LoginUserHolder.getInstance().getUid());
                record.setRunid(info.runid);
                RunRecordRemote remote = new RunRecordRemote(MyInfo.getInstance(), null);
                remote.setTestServer(ServerConfig.getInstance().isTestServer());
                remote.saveRecord(record).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> onUploaded(info, record, json, queue),
                                throwable -> {
                                    // The status code is taken from the throwable wrapped in
                                    // MyException. The queue then continues.
                                    markFailed(info, MyException.getException(throwable).getStatusCode());
                                    uploadNext(queue);
                                });
            }

            // Overrides the base failure handling: a failed read does not close the screen, it
            // marks the run and moves on.
            @Override
            public void onFailure(int code, String errorMessage) {
                markFailed(info, code);
                uploadNext(queue);
            }
        });
    }

    private void onUploaded(DataInfo info, RunRecord record, JSONObject json, List<DataInfo> queue) {
        // optInt returns 0 when a key is missing from the server's JSON.
        record.setFid(json.optInt("fid"));
        record.setPostRunId(json.optInt("postRunId"));
        RunRecordDao.save(record);
        EventBus.getDefault().post(new RunRecordUploadedEvent());
        // The row is removed only after the record is saved locally and the event is posted.
        dataView.removeItem(info);
        uploadNext(queue);
    }

    private void markFailed(DataInfo info, int code) {
        syncErrorCodes.saveFailReason(info.runid, code);
        info.syc_type = DeviceDataView.SYC_TYPE_FAILED;
        dataView.notifyItemChanged(info);
        // One toast is shown per failed run.
        showToast(SyncErrorCodes.getErrorMessage(this, code));
    }

    @Override
    public void onDestroy() {
        // device is null when an unsupported type made onCreate return early.
        if (device != null) {
            device.close();
        }
        super.onDestroy();
    }

    /**
     * A failure to connect or to list ends the screen with the failure's message.
     */
    private abstract class SyncCallback<T> implements WatchSyncCallback<T> {
        /**
         * Progress reports are ignored.
         */
        @Override
        public void onProgress(int progress) {
        }

        /**
         * Used when connecting or reading the list fails. uploadNext's read callback replaces it,
         * so a failed run read does not close the screen.
         */
        @Override
        public void onFailure(int code, String errorMessage) {
            dismissProgressDialog();
            showToast(SyncErrorCodes.getErrorMessage(DeviceDataSyncActivity.this, code));
            finish();
        }
    }
}
