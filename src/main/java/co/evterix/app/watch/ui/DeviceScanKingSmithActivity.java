/*
 * Finds nearby classic Bluetooth devices through system discovery broadcasts and lets the user
 * choose one. startSearch registers discoveryReceiver, starts the dot animation and discovery, and
 * sets searchState to 1. stopSearch undoes all three and is guarded by that state, so each
 * registration is unregistered once. Found devices that pass isTargetDevice are wrapped in
 * KingSmithBlueDevice for the list. A tap stops the search and, depending on deviceType, returns
 * the device, opens the sync screen, or opens the run screen, whose run record is passed back to
 * this screen's caller.
 */
package co.evterix.app.watch.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.watch.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import shared.app.base.watch.adapter.KingSmithDeviceAdapter;

public class DeviceScanKingSmithActivity extends AppCompactBaseActivity implements AdapterView.OnItemClickListener {

    public static final int REQUEST_CODE_RUN_RECORD = 1544;
    private final String tag = getClass().getSimpleName();
    /**
     * The deviceType value for which a tapped device is returned to the caller instead of opening
     * another screen.
     */
    private static final int TYPE_SELECT_DEVICE = 1213;
    private BluetoothAdapter bluetoothAdapter;

    private ListView deviceListView;
    private KingSmithDeviceAdapter adapter;
    private TextView searchingView;

    private Handler handler;
    private Runnable searchingRunnable;


    private int dotCount;
    /**
     * Read from the launching intent's EXTRA_TYPE, default 0, and consulted only in onItemClick.
     */
    private int deviceType;

    // 0: 未搜索, 1: 搜索中, 2: 已停止
    private int searchState = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan_r);

        deviceType = getIntent().getIntExtra(DeviceDataSyncActivity.EXTRA_TYPE, 0);

        deviceListView = (ListView) findViewById(R.id.lv_device_list);
        adapter = new KingSmithDeviceAdapter(this);
        deviceListView.setAdapter(adapter);
        deviceListView.setOnItemClickListener(this);

        findViewById(R.id.tv_search_watch_tips).setVisibility(View.GONE);
        setTitle(R.string.link_device);
        //ローカルアダプタを取得
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //Bluetoothの有効チェック
        if (!bluetoothAdapter.isEnabled()) {
            //Bluetoothが有効になっていなかったら、Bluetooth設定画面へ遷移
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // startSearch still runs right after this request without waiting for the user's
            // answer; if startDiscovery then fails, startSearch falls back to stopSearch.
            startActivity(enableBtIntent);
        }

        searchingView = (TextView) findViewById(R.id.tv_searching);
        searchingView.setClickable(true);
        searchingView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startSearch();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The runnable must exist before startSearch, which runs it directly.
        initSearchingAnimation();
        startSearch();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initSearchingAnimation() {
        handler = new Handler();
        searchingRunnable = new Runnable() {
            @Override
            public void run() {
                dotCount++;
                String text = "...";
                // The animation has three frames: dotCount 1 shows one dot, 2 shows two, and 3
                // shows three and resets to 0, so the next tick is frame one again.
                switch (dotCount) {
                    case 1:
                        text = ".  ";
                        break;
                    case 2:
                        text = ".. ";
                        break;
                    case 3:
                        dotCount = 0;
                        break;
                }
                searchingView.setText(getString(R.string.device_searching) + text);

                // Reposts itself every second; only removeCallbacks in stopSearch ends the chain.
                handler.postDelayed(this, 1000);
            }
        };
    }

    private void stopSearch() {
        // Only an active search has a registered receiver, so this guard keeps unregisterReceiver
        // from running without a matching register, for example when onDestroy follows a finished
        // search.
        if (searchState != 1) {
            return;
        }
        searchingView.setClickable(true);
        searchingView.setText(R.string.search_again);
        searchState = 2;
        bluetoothAdapter.cancelDiscovery();
        dotCount = 0;
        handler.removeCallbacks(searchingRunnable);
        searchingView.setText(R.string.search_again);
        unregisterReceiver(discoveryReceiver);
    }


    private void startSearch() {
        // A second start while searching would register the receiver twice, so it is ignored.
        if (searchState == 1) {
            return;
        }
        IntentFilter filter = new IntentFilter(
                BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before discovery starts, so no found or finished broadcast is missed.
        registerReceiver(discoveryReceiver, filter);
        // Running the runnable directly draws frame one and schedules the next tick. The text set
        // just after replaces that first frame until the next tick a second later.
        searchingRunnable.run();
        searchingView.setClickable(false);
        searchingView.setText(R.string.device_searching);
        adapter.clearItems();
        adapter.notifyDataSetChanged();

        //開始探索
        searchState = 1;
        // searchState is already 1 here, so on a failed start stopSearch passes its guard and
        // unregisters the receiver.
        if (!bluetoothAdapter.startDiscovery()) {
            stopSearch();
        }
    }


    public BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String actionid = intent.getAction();
            String info = intent.toString();
            if (BluetoothDevice.ACTION_FOUND.equals(actionid)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (!isTargetDevice(device)) {
                    return;
                }

                adapter.addItem(new KingSmithBlueDevice(device));
                adapter.notifyDataSetChanged();

                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    String message = "find device:" + device.getName() + device.getAddress();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(actionid)) {
                // The system's end of discovery goes through the same stopSearch path as a manual
                // stop, then tells the user.
                stopSearch();
                Toast.makeText(DeviceScanKingSmithActivity.this, R.string.search_end,
                        Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Accepts a non-null device whose name is non-empty, does not contain the fixed phone-name
     * substring, and contains one of the two accepted substrings.
     */
    public boolean isTargetDevice(BluetoothDevice device) {
        return device != null && !TextUtils.isEmpty(device.getName()) && !device.getName().contains("iPhone") && (device.getName().contains("KingSmith") || device.getName().contains("ZYBLE"));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSearch();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The run screen signals a record with resultCode equal to REQUEST_CODE_RUN_RECORD, not
        // RESULT_OK. The record is read under its class name, and the same intent is forwarded to
        // this screen's caller.
        if (requestCode == REQUEST_CODE_RUN_RECORD && resultCode == REQUEST_CODE_RUN_RECORD) {
            KingSmithRunRecord runRecord = (KingSmithRunRecord) data.getSerializableExtra(KingSmithRunRecord.class.getName());
            if (runRecord == null) {
                return;
            }
            setResult(REQUEST_CODE_RUN_RECORD, data);
            finish();
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BluetoothDevice device = adapter.getItem(position).getBluetoothDevice();
        // deviceType chooses between returning the address and name, opening the sync screen, or
        // opening the run screen for a result.
        if (deviceType == TYPE_SELECT_DEVICE) {
            Intent intent = new Intent();
            intent.putExtra("address", device.getAddress());
            intent.putExtra("name", device.getName());
            setResult(RESULT_OK, intent);
            finish();
        } else if (deviceType == DeviceDataSyncActivity.TYPE_SYNC) {
            startActivity(new Intent(this, DeviceDataSyncActivity.class).putExtra(DeviceDataSyncActivity.EXTRA_TYPE, DeviceDataSyncActivity.TYPE_SYNC).
                    putExtra(BluetoothDevice.class.getSimpleName(), device));
        } else {
            startActivityForResult(new Intent(this, DeviceKingSmithActivity.class).putExtra(
                    BluetoothDevice.class.getSimpleName(), device), REQUEST_CODE_RUN_RECORD);
        }
        // Stopping here ends discovery and the animation in all three branches.
        stopSearch();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }


}
