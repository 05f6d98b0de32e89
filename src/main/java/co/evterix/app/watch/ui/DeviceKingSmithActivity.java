/*
 * Drives a live treadmill session over a Bluetooth RFCOMM socket: it connects to the device passed
 * in the intent, polls it about once a second for run data and device info, parses each reply into
 * on-screen stats, and saves a run record when the machine reports a stopped state. Three kinds of
 * thread share state through this activity's fields: a connect thread that opens the socket, a
 * read thread that owns the streams and feeds parseResponse, and a polling task that writes
 * requests through writeBytes. The fields socket, mmInStream, mmOutStream, isConnected and
 * connectTryTime are how they coordinate, and setting connectTryTime to 999 is what stops
 * reconnection once the session is over. Elapsed time, distance, steps and calories are also
 * pushed into the shared treadmill manager, which buildRunRecord later reads to fill the saved
 * record.
 */
package co.evterix.app.watch.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.jni.TreadmillManagerImpl;
import co.evterix.app.watch.R;
import co.evterix.app.watch.fragment.DeviceListViewModel;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.privacy.FuncPrivacyHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.lib.core.watch.sync.RunCommands;
import app.watch.sync.RunRecordDao;
import app.lib.core.treadmill.TreadmillManager;
import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.api.download.IoUtils;
import app.util2.BackgroundExecutor;
import app.util2.TimeFormatter;
import app.util2.UrlParamsBuilder;
import app.util2.PreferenceStore;
import app.util2.NumberFormatter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class DeviceKingSmithActivity extends AppCompactBaseActivity implements View.OnClickListener {
    private TextView tv_connection_status;

    private TextView tv_speed, tv_timer, tv_distance, tv_calorie, tv_step, tv_avg_minute_step, tv_heart_rate;

    /**
     * Target device read from the intent in onCreate; every connect thread, including reconnects
     * started by the read thread, is built from it.
     */
    private BluetoothDevice device;
    /**
     * Shared by finish() and saveRunRecord(); once any dialog has been built here, saveRunRecord
     * no longer builds its short-distance dialog, so that prompt appears at most once.
     */
    public MaterialDialog.Builder dialogBuilder;
    /**
     * Display source for the saved record, filled from the device-info reply; stays null until
     * that reply arrives, in which case a default name is used.
     */
    private String mSourceName;
    private PowerManager.WakeLock wakeLock;
    public KingsmithViewRunController runController;
    private final String tag = getClass().getSimpleName();
    /**
     * Socket of the newest connect attempt; each SocketConnectThread replaces it and closes the
     * previous one, and an older thread compares against it to see whether it was superseded.
     */
    private BluetoothSocket socket = null;
    private InputStream mmInStream;  //获得输入流
    private OutputStream mmOutStream;//获得输出流
    /**
     * Set only after a successful connect and cleared by closeResources; the status text only
     * triggers a reconnect while this is false.
     */
    private boolean isConnected = false;//是否连接成功

    /**
     * Its finish flag ends the polling loop; it is set on destroy, when a record is saved and when
     * either exit dialog is confirmed.
     */
    private KingSmithRunRecord runRecord = new KingSmithRunRecord();

    /**
     * Counts failed connects; a connect thread does nothing once it reaches 5, and it is set to
     * 999 when the session ends so the read thread's automatic reconnect becomes a no-op.
     */
    private int connectTryTime = 0;
    /**
     * Model number from the last device-info reply; while it is 0 the polling loop keeps asking
     * for device info.
     */
    private int model = 0;

    @Override
    public boolean isUseDefaultAndroidLStyle() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_king_smith);
        // Initialises the shared treadmill manager before any data arrives; the same call is
        // repeated when the user confirms leaving.
        getTreadmillManager().init("");
        tv_connection_status = findViewById(R.id.tv_connection_status);
        tv_speed = findViewById(R.id.tv_speed);
        tv_timer = findViewById(R.id.tv_timer);
        tv_distance = findViewById(R.id.tv_distance);
        tv_calorie = findViewById(R.id.tv_calorie);
        tv_step = findViewById(R.id.tv_step);
        tv_avg_minute_step = findViewById(R.id.tv_avg_minute_step);
        tv_heart_rate = findViewById(R.id.tv_heart_rate);
        // The extra is keyed by the BluetoothDevice simple class name, so the caller must use the
        // same key.
        device = getIntent().getParcelableExtra(BluetoothDevice.class.getSimpleName());
        // Connecting runs off the main thread because connect() blocks; the status shows
        // connecting until that thread reports back.
        new SocketConnectThread(device).start();
        tv_connection_status.setText(R.string.kingsmith_connecting);
        this.tv_connection_status.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Manual retry: only when disconnected, it closes leftovers and resets the attempt
                // counter, which is what lets a session that hit the limit of 5 try again.
                if (!isConnected) {
                    closeResources();
                    connectTryTime = 0;
                    tv_connection_status.setText(R.string.kingsmith_connecting);
                    new SocketConnectThread(device).start();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Polling starts before the socket is up; its writes are dropped until the read thread has
        // set the output stream.
        startPolling();
        // Shows zeroed stats until the first run-data reply.
        updateMachineData(new KingSmithRunRecord.MachineData());

        runController = new KingsmithViewRunController(findViewById(R.id.view_run_controller));

        // Locking the controller keeps the screen awake through a wake lock; unlocking releases
        // it.
        runController.setLockListener(new KingsmithViewRunController.LockListener() {
            @Override
            public void lock() {
                lockScreen();
            }

            @Override
            public void unlock() {
                unlockScreen();
            }
        });

        runController.setRightClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Goes through the overridden finish(), so an active run asks for confirmation
                // first.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void lockScreen() {
        acquireWakeLock();
    }

    private void unlockScreen() {
        releaseWakeLock();
    }

    private void releaseWakeLock() {
        // Releases only a lock that is still held, and clears the field so acquireWakeLock can
        // create a fresh one.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void acquireWakeLock() {
        // At most one lock exists at a time; a lock request while one is already stored does
        // nothing.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, this.getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    private void startPolling() {
        //轮询运动数据，未获取到型号时同时请求设备信息
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The finish flag is checked only at the top of each round, so a request can still
                // go out up to about two seconds after it is set.
                while (true) {
                    try {
                        if (runRecord.isFinish()) {
                            return;
                        }
                        Thread.sleep(1000);
                        writeBytes(RunCommands.getRunData());
                        // Device info is requested only until a reply sets model, adding one extra
                        // second to each round meanwhile.
                        if (model == 0) {
                            Thread.sleep(1000);
                            writeBytes(RunCommands.getDeviceInfo(0));
                        }
                    } catch (InterruptedException e) {

                    }
                }
            }
        });
    }

    @Override
    public void finish() {
        // With any recorded seconds, leaving needs confirmation; otherwise the activity closes at
        // once.
        if (getTreadmillManager().getSecond() > 0) {
            dialogBuilder = new MyMaterialDialog.Builder(this)
                    .title(R.string.tips)
                    .content(R.string.sure2quit_record)
                    .cancelable(false)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .callback(new MyMaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // super.finish() bypasses this override so confirming doesn't rebuild
                            // the dialog.
                            DeviceKingSmithActivity.super.finish();
                            getTreadmillManager().init("");
                            runRecord.finish();
                        }
                    });
            // finish() can be reached from the socket read thread through saveRunRecord, so the
            // dialog is shown on the UI thread.
            runOnUiThread(this::showExitDialog);
        } else {
            super.finish();
        }
    }

    /**
     * Called from the read thread when the machine reports a stopped state. Runs under 100 m get a
     * dialog instead of a record; otherwise the record is saved once, locally, and then the record
     * screen is opened if the privacy check passes.
     */
    private void saveRunRecord(final boolean isFinish) {
        // Any connect thread started after this sees a count of at least 5 and returns at once.
        connectTryTime = 999;
        int sec = getTreadmillManager().getSecond();
        // Nothing was recorded, so there is neither a dialog nor a record.
        if (sec <= 0) {
            return;
        }
        if (getTreadmillManager().getMeter() < 100) {
            // Only the first short-run report builds and shows a dialog; later status frames
            // return here.
            if (dialogBuilder != null) {
                return;
            }
            // isFinish makes the dialog cancelable and, below, leaves out the cancel button; with
            // false it is not cancelable but gets a cancel button.
            dialogBuilder = new MyMaterialDialog.Builder(this)
                    .title(R.string.tips)
                    .content(R.string.distance_too_short2save)
                    .cancelable(isFinish)
                    .positiveText(R.string.ok)
                    .callback(new MyMaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // Confirming closes without saving and stops polling through
                            // runRecord.finish().
                            DeviceKingSmithActivity.super.finish();
                            getTreadmillManager().init("");
                            runRecord.finish();
                            super.onPositive(dialog);
                        }
                    });

            if (!isFinish) {
                dialogBuilder.negativeText(R.string.cancel);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogBuilder.show();
                }
            });
            return;
        }
        // Each stop status frame calls this method again, so recordSaved keeps the save to one; it
        // is volatile because it is checked on the read thread.
        if (recordSaved) {
            return;
        }
        recordSaved = true;
        runRecord.finish();
        // buildRunRecord stops the treadmill manager and copies its totals into a new record.
        RunRecord record = buildRunRecord(getTreadmillManager());
        record.setSource(mSourceName == null ? "KingSmith" : mSourceName);

        // The record is stored before the privacy check, so it is kept even when the check returns
        // false and the record screen isn't opened.
        RunRecordDao.save(record);

        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(getContext(), "func_run")) {
            return;
        }
        UrlParamsBuilder urlParams = new UrlParamsBuilder()
                .put("fid", record.getFid())
                .put("postRunId", record.getPostRunId())
                .put("is_fraud", record.getIs_fraud())
                .put("uid", LoginUserHolder.getInstance().getUid())
                .put("is_finish", true);
        // Opens the record page by route, passing the id fields as URL parameters.
        GRouter.getInstance().startActivity(this, "priradex://record?" + urlParams.build());

        // Leaves the run screen after the record page is opened; this goes through the overridden
        // finish().
        finish();

    }

    public static int generateFid() {
        Random random = new Random();
        // A clock value divided by 1000 plus a random 0 to 99, made non-negative; buildRunRecord
        // stores its negation as the record's fid.
        return Math.abs((int) System.currentTimeMillis() / 1000 + random.nextInt(100));

    }

    public TreadmillManagerImpl getTreadmillManager() {
        // Shared manager instance that both this activity and buildRunRecord read the run totals
        // from.
        return TreadmillManagerImpl.getInstance(this);
    }

    private void showExitDialog() {
        dialogBuilder.show();
    }

    @Override
    public void onDestroy() {
        // Stopping the run record ends the polling loop.
        runRecord.finish();
        //防止继续重连
        connectTryTime = 999;
        closeResources();
        releaseWakeLock();
        super.onDestroy();
    }

    private void startReadThread(BluetoothSocket socket) {
        new SocketReadThread(socket).start();
    }

    /**
     * 启动连接Socket线程
     */
    public class SocketConnectThread extends Thread {

        /**
         * This thread's own socket; the activity's socket field may be replaced by a newer thread
         * while this one waits.
         */
        private BluetoothSocket mmSocket;

        public SocketConnectThread(BluetoothDevice device) {
            // Remembers the socket of the previous attempt so it is closed once the new one has
            // been created.
            BluetoothSocket previous = socket;
            try {
                // 根据UUID获得Socket
                socket = mmSocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                if (previous != null) {
                    previous.close();
                }
            } catch (IOException e) {
            }
        }

        // 关闭Socket
        public void closeSocket() {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }


        @Override
        public void run() {
            //最多只允许连接5次
            if (connectTryTime >= 5) {
                return;
            }
            // connect() blocks until the link is up or fails; on success the counter resets, so
            // the 5-attempt limit counts only consecutive failures.
            try {
                // 连接Socket
                mmSocket.connect();
                (new DeviceListViewModel()).setDeviceConnected("kingsmith");
                DeviceKingSmithActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_connection_status.setText(R.string.kingsmith_connect_success);
                    }
                });
                isConnected = true;
                connectTryTime = 0;
                // Reading, and setting up the shared streams, starts only after a successful
                // connect.
                startReadThread(mmSocket);
                return;
            } catch (Exception e) {
                //隔一段时间重连
                connectTryTime++;
                // A failed attempt is counted and followed by a 2-second pause; this thread
                // doesn't retry by itself.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ee) {
                    ee.printStackTrace();
                }
            }
            // If a newer connect thread has replaced the shared socket meanwhile, this one exits
            // quietly so it doesn't overwrite that attempt's status or close its resources.
            if (mmSocket != null && socket != mmSocket) {
                return;
            }
            DeviceKingSmithActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_connection_status.setText(R.string.kingsmith_connect_fail);
                }
            });
            // Clears the streams and the connected flag; after this, another attempt needs a tap
            // on the status text.
            closeResources();
        }

    }

    /**
     * Socket读线程
     */
    public class SocketReadThread extends Thread {

        public SocketReadThread(BluetoothSocket socket) {
            try {
                // The streams go into the activity fields so writeBytes on the polling thread uses
                // the same connection.
                mmInStream = socket.getInputStream();  // 得到蓝牙数据输入流
                mmOutStream = socket.getOutputStream(); // 得到蓝牙数据输出流
            } catch (IOException e) {
            }
        }

        @Override
        public void run() {
            // Each read() result of up to 1024 bytes is copied to an exact-size array and handed
            // to parseResponse as one frame.
            byte[] bytes = new byte[1024];
            int size;
            // Ends on end of stream or any exception, including the one thrown when the socket is
            // closed.
            while (true) {
                try {
                    // 如果流为空就退出
                    if (mmInStream == null) {
                        break;
                    }

                    // 读取蓝牙数据
                    size = mmInStream.read(bytes);
                    //读到流末尾就退出
                    if (size == -1) {
                        break;
                    }

                    //创建需要返回的数组
                    final byte[] targetBytes = new byte[size];
                    //把不固定的字节流，放到需要返回的字节流
                    for (int i = 0; i < size; i++) {
                        targetBytes[i] = bytes[i];
                    }
                    //解析读取的蓝牙数据
                    parseResponse(targetBytes);
                } catch (Exception e) {
                    // 当Socket断开时，抛出异常
                    break;
                }
            }
            //释放资源
            closeResources();
            // After the link drops, the status shows disconnected and a new connect thread starts;
            // it returns at once if the session has set the counter to 999 or five failures have
            // accumulated.
            DeviceKingSmithActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_connection_status.setText(R.string.kingsmith_connect_off);
                }
            });
            closeResources();
            //断开后，重新连接
            new SocketConnectThread(device).start();
        }
    }

    //记录是否已保存
    public volatile boolean recordSaved = false;

    /**
     * 释放资源
     */
    private void closeResources() {
        isConnected = false;
        try {
            if (this.mmInStream != null) {
                IoUtils.closeQuietly(this.mmInStream);
            }
            if (this.mmOutStream != null) {
                IoUtils.closeQuietly(this.mmOutStream);
                this.mmOutStream = null;
            }
            if (this.socket != null && this.socket.isConnected()) {
                this.socket.close();
            }
        } catch (IOException e) {

        }
    }

    //处理返回的数据
    private void parseResponse(final byte[] bytes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        Arrays.toString(bytes);
        // A frame needs at least 4 bytes and 0x03 as its last byte; anything else, such as a
        // partial chunk, is dropped.
        if (bytes.length < 4 || bytes[bytes.length - 1] != 0x03) {
            return;
        }

        // Byte 1 picks the reply type: 0x51 replies carry a status in byte 2 that selects the
        // status text, and 0x50 replies with byte 2 of 0x00 carry the model.
        if (bytes[1] == 0x51) {
            int msgResId = 0;
            if (bytes[2] == 0x03) {
                msgResId = R.string.run_ing;
                KingSmithRunRecord.MachineData machineData = KingSmithRunRecord.MachineData
                        .parseByteFromMachineData(bytes);
                // The manager is updated on this read thread, while the labels are updated on the
                // UI thread.
                getTreadmillManager().onDataChanged(machineData.second, machineData.meter, machineData.step, (int) machineData.calorie);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (machineData == null) {
                            return;
                        }
                        updateMachineData(machineData);
                    }
                });
            } else if (bytes[2] == 0x04) {
                msgResId = R.string.run_quit;
                // Status bytes 0x04, 0x01 and 0x00 all lead to saveRunRecord(true), which returns
                // early after the first save.
                saveRunRecord(true);
            } else if (bytes[2] == 0x02) {
                msgResId = R.string.run_start;

            } else if (bytes[2] == 0x01) {
                msgResId = R.string.run_end;
                saveRunRecord(true);
            } else if (bytes[2] == 0x00) {
                msgResId = R.string.run_normal;
                saveRunRecord(true);
            } else if (bytes[2] == 0x05) {
                msgResId = R.string.device_error;
            } else if (bytes[2] == 0x06) {
                msgResId = R.string.device_safety;
            } else if (bytes[2] == 0x07) {
                msgResId = R.string.device_prohibit;
            }
            // A status byte outside 0x00 to 0x07 leaves msgResId at 0, and the status text stays
            // unchanged.
            final int finalMsgResId = msgResId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalMsgResId != 0) {
                        tv_connection_status.setText(finalMsgResId);
                    }
                }
            });
        } else if (bytes[1] == 0x50) {
            if (bytes[2] == 0x00) {
                // The model is the two bytes at positions 4 and 5, read low byte first by
                // bytesToInt.
                byte[] bytes1 = new byte[]{
                        bytes[4], bytes[5]
                };
                // Setting model stops the polling loop from requesting device info again.
                int m = model = bytesToInt(bytes1);
                String str = "获取设备信息:" + model;
                // Known model numbers map to a fixed source name; any other number is appended to
                // the brand prefix.
                if (m == 40007) {
                    mSourceName = "KingSmith T110";
                } else if (m == 40000) {
                    mSourceName = "KingSmith T120";
                } else if (m == 444) {
                    mSourceName = "KingSmith T120";
                } else if (m == 40008) {
                    mSourceName = "KingSmith T208";
                } else if (m == 646) {
                    mSourceName = "KingSmith T303";
                } else if (m == 344) {
                    mSourceName = "KingSmith T221";
                } else if (m == 121) {
                    mSourceName = "KingSmith R1";
                } else if (m == 245) {
                    mSourceName = "KingSmith GLORY 450";
                } else if (m == 940) {
                    mSourceName = "KingSmith TRON400";
                } else if (m == 346) {
                    mSourceName = "KingSmith TRON460";
                } else {
                    mSourceName = "KingSmith " + m;
                }
            }
        }
    }

    /**
     * Little-endian: byte i adds its unsigned value shifted left by 8*i bits, so {0x01, 0x02}
     * gives 1 + 2*256 = 513. Only arrays of up to 4 bytes fit in an int.
     */
    public static int bytesToInt(byte[] bytes) {
        int addr = 0;
        for (int i = 0; i < bytes.length; i++) {
            addr += (bytes[i] & 0xff) << (8 * i);
        }
        return addr;
    }

    private void updateMachineData(KingSmithRunRecord.MachineData machineData) {
        // A speed of 0 shows a zero pace instead of dividing by zero.
        if (machineData.speed == 0) {
            tv_speed.setText("0'00\"");
        } else {
            //这是时速
            float km_hour = (float) machineData.speed / 1f;
            //这是配速
            float m_km = 3600f / km_hour;
            // Speed is treated as km/h and turned into seconds per km: 10 gives 3600/10 = 360
            // seconds, passed to formatPace.
            tv_speed.setText(TimeFormatter.formatPace((int) m_km));
        }

        if (machineData.step == 0) {
            tv_avg_minute_step.setText("0");
        } else {
            // Steps per minute from total steps and elapsed seconds: 300 steps in 120 s gives 300
            // / 2.0 = 150.
            tv_avg_minute_step.setText(String.valueOf((int) ((machineData.step / (machineData.second / 60f)))));
        }

        tv_timer.setText(TimeFormatter.formatDuration(machineData.second, ""));
        // Meters shown as kilometres, so 2500 becomes 2.5 before formatting.
        tv_distance.setText(NumberFormatter.formatDouble(machineData.meter / 1000f));
        tv_calorie.setText(String.valueOf((int) machineData.calorie));
        tv_step.setText(String.valueOf(machineData.step));
        tv_heart_rate.setText(String.valueOf(machineData.heart_rate));
    }

    /**
     * 写入数据
     */
    private void writeBytes(byte[] bytes) {
        // Writes only while the read thread has set the output stream; before connecting or after
        // closeResources the request is dropped, and write errors are ignored.
        try {
            // Copied to a local so closeResources nulling the field on another thread can't cause
            // a null dereference between the check and the write.
            OutputStream out = mmOutStream;
            if (out != null) {
                out.write(bytes);
                out.flush();
                Arrays.toString(bytes);
            }
        } catch (IOException e) {
        }
    }

    public RunRecord buildRunRecord(TreadmillManager manager) {
        // Stops the manager before its steps, km nodes and totals are read.
        manager.stop();
        double[][] steps = manager.getSteps();
        int[][] mKilonNodes = manager.getKmNodes();
        RunRecord run = new RunRecord();
        LocationBean locationBean = ProviderRegistry.getLocation().getLastLocation();
        // Province and city are set only when a last known location exists.
        if (locationBean != null) {
            run.setProvince(locationBean.getAddressFirst());
            run.setCity(locationBean.getAddressSecond());
        }
        int fid = generateFid();
        // The fid is stored negated, so it is zero or negative.
        run.setFid(-fid);
        // Run id is a random UUID with its dashes removed, 32 hex characters.
        run.setRunid(UUID.randomUUID().toString().replace("-", ""));
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Steps become an array of pairs, the first element as an integer and the second with one
        // decimal in US format: {{60, 95.0}} gives [[60,95.0]].
        for (int i = 0; i < steps.length; i++) {
            if (i == 0) {
                sb.append(String.format(Locale.US, "[%s,%.1f]", (int) steps[i][0], steps[i][1]));
            } else {
                sb.append(String.format(Locale.US, ",[%s,%.1f]", (int) steps[i][0], steps[i][1]));
            }
        }
        if (mKilonNodes.length > 0) {
            int[][] temArr = mKilonNodes;
            String pointTime = JSON.toJSONString(temArr);
            // Flattens the km node array into dash-separated pairs: [[1,2],[3,4]] becomes
            // [1,2]-[3,4]. With no nodes the field isn't set.
            pointTime = pointTime.replace("[[", "[").replace("]]", "]").replace("],[", "]-[");
            run.setKilonNodeTime(pointTime);
        }

        sb.append("]");
        run.setStepcontent(sb.toString());
        run.setRunType(7);
        run.setSecond(manager.getSecond());
        run.setMeter(manager.getMeter());
        // Finish time in epoch seconds.
        run.setLasttime((int) (System.currentTimeMillis() / 1000));
        run.setStarttime(manager.getRealStartTime());
        run.setDaka(manager.getCalorie());
        // Defaults to 0 when no shoe id is stored.
        run.setUserShoeId(PreferenceStore.getInstance().getInt("user shoe id", 0));
        return run;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
