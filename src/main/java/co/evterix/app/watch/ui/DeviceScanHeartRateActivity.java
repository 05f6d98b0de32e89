/*
 * Scans for Bluetooth LE devices, lists them and lets the user pick one. onCreate builds the
 * views, checks the platform level and the adapter, then shows an explanation panel, asks the user
 * to turn Bluetooth on, or calls startScan. The scan callback feeds named devices into
 * HeartRateDeviceAdapter on the UI thread. Meanwhile a one-second handler tick animates the
 * searching label and calls stopScan after the 61st tick. The scanning flag keeps startScan and
 * stopScan paired, and onPause stops the scan and drops pending ticks; a tapped device is either
 * returned to the caller as the activity result or handed to DeviceDataSyncActivity.
 */
package co.evterix.app.watch.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.watch.R;

import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.BaseListAdapter;

import java.util.UUID;

public class DeviceScanHeartRateActivity extends AppCompactBaseActivity implements AdapterView.OnItemClickListener {

    public static final String DEVICE_TYPE = "DEVICE_TYPE";
    /**
     * 返回intent的标志名
     */
    public static final String FLAG_ADDRESS = "FLAG_ADDRESS";
    public static final String FLAG_NAME = "FLAG_NAME";
    /**
     * 心率设备的扫描类型
     */
    public static final int TYPE_HEART_RATE = 1245;
    /**
     * Selects the scan mode. Equal to TYPE_HEART_RATE, the scan is filtered by service and the
     * pick is returned to the caller. Any other value gives an unfiltered scan that keeps only
     * names with a fixed prefix and hands the pick to the sync screen.
     */
    private int deviceType = TYPE_HEART_RATE;
    private View layoutLinkDevice;
    private View layoutSorry;
    private TextView sorryTipsView;
    private TextView searchWatchTipsView;
    private ListView deviceListView;
    private HeartRateDeviceAdapter adapter;
    private TextView searchingView;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * True between a started LE scan and stopScan. Both scan methods check it first, so a running
     * scan is not started again and stopScan does nothing when idle.
     */
    private boolean scanning;

    /**
     * Stays null below API 18, where startScan and stopScan return before using it.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = null;


    private Handler handler;

    /**
     * Counts the one-second ticks of the current scan; startScan resets it to 0.
     */
    private int tickCount;

    public DeviceScanHeartRateActivity() {
        // The LE scan callback API exists only from API 18, so the callback is built only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            leScanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    // Unnamed advertisers are dropped, so every listed row has a name to show and
                    // for onItemClick to match on.
                    if (TextUtils.isEmpty(device.getName())) {
                        return;
                    }
                    String message = "find device:" + device.getName() + device.getAddress();

                    // Outside heart-rate mode there is no service filter, so a device is kept only
                    // when its lower-cased name starts with the fixed prefix.
                    if (TYPE_HEART_RATE != deviceType) {
                        if (!device.getName().toLowerCase().startsWith("amis")) {
                            return;
                        }
                    }

                    // Adapter and list changes belong on the UI thread, so the add is posted there
                    // rather than done in the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.add(device);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            };
        }

        // Created while the activity is constructed, so the handler uses the looper of the
        // constructing thread, where the tick runnable later runs.
        handler = new Handler();
    }


    /**
     * Swaps the device panel and the explanation panel; INVISIBLE keeps the hidden panel's space
     * in the layout.
     */
    private void showSorry(boolean show) {
        if (show) {
            layoutLinkDevice.setVisibility(View.INVISIBLE);
            layoutSorry.setVisibility(View.VISIBLE);
        } else {
            layoutLinkDevice.setVisibility(View.VISIBLE);
            layoutSorry.setVisibility(View.INVISIBLE);
        }
    }

    private void startScan() {
        if (scanning) {
            return;
        }

        // Without API 18 or an adapter there is nothing to scan, and scanning stays false, so a
        // later stopScan never reaches the adapter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || bluetoothAdapter == null) {
            return;
        }
        // Heart-rate mode asks the system to report only devices advertising the Heart Rate
        // service, written out in full on the standard Bluetooth base UUID.
        if (deviceType == TYPE_HEART_RATE) {
            UUID uuids[] = new UUID[1];// 心率服务(180D)
            uuids[0] = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
            bluetoothAdapter.startLeScan(uuids, leScanCallback);
        } else {
            bluetoothAdapter.startLeScan(leScanCallback);
        }
        tickCount = 0;
        scanning = true;
        // Disabling the label blocks taps that would re-enter startScan; stopScan enables it
        // again.
        searchingView.setEnabled(false);
        // Each scan starts from an empty list, so devices from an earlier scan are not shown.
        adapter.clear();
        adapter.notifyDataSetChanged();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tickCount++;
                String text = "";
                // The dot suffix cycles with period three: tick 1 gives two dots, tick 2 three
                // dots, tick 3 one dot, and then it repeats.
                int i = tickCount % 3;
                switch (i) {
                    case 1:
                        text = ".. ";
                        break;
                    case 2:
                        text = "...";
                        break;
                    case 0:
                        text = ".  ";
                        break;
                }
                searchingView.setText(getString(R.string.device_searching) + text);
                // The runnable reposts itself every second. On tick 61, about 61 seconds after
                // startScan, it calls stopScan instead, and the chain ends.
                if (tickCount > 60) {
                    stopScan();
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Binds views and listeners. onCreate runs it before the scan setup because startScan uses
     * adapter and searchingView.
     */
    private void initView() {
        layoutLinkDevice = findViewById(R.id.layout_link_device);
        layoutSorry = findViewById(R.id.layout_sorry);
        sorryTipsView = (TextView) findViewById(R.id.tv_sorry_tips);
        searchWatchTipsView = (TextView) findViewById(R.id.tv_search_watch_tips);
        deviceListView = (ListView) findViewById(R.id.lv_device_list);
        deviceListView.setOnItemClickListener(this);
        // getExtras() is used directly, so the launching intent must carry extras. An empty or
        // missing watch_type hides the tip line; otherwise the value fills both placeholders of
        // the tip string.
        String watchType = getIntent().getExtras().getString("watch_type", "");
        if (TextUtils.isEmpty(watchType)) {
            searchWatchTipsView.setVisibility(View.INVISIBLE);
        } else {
            searchWatchTipsView.setText(getString(R.string.search_watch_tips, watchType, watchType));
        }
        adapter = new HeartRateDeviceAdapter(this);
        deviceListView.setAdapter(adapter);
        searchingView = (TextView) findViewById(R.id.tv_searching);
        // The label doubles as the retry button: a tap runs startScan, which does nothing while a
        // scan is running.
        searchingView.setText(R.string.search_again);
        searchingView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startScan();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Rows show each device's name and address with the heart icon.
     */
    public class HeartRateDeviceAdapter extends BaseListAdapter<BluetoothDevice> {
        public HeartRateDeviceAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_watch_r;
        }

        @Override
        public Long getKey(BluetoothDevice bluetoothDevice) {
            // The row key is the device's hashCode widened to a Long.
            return Long.valueOf(bluetoothDevice.hashCode());
        }

        @Override
        public View bindView(int position, View convertView, BaseViewHolder2 holder, ViewGroup parent) {
            ImageView img_watch_icon = holder.findViewCached(R.id.img_watch_icon);
            TextView tv_watch_name = holder.findViewCached(R.id.tv_watch_name);
            TextView tv_watch_address = holder.findViewCached(R.id.tv_watch_address);
            TextView tv_not_connect = holder.findViewCached(R.id.tv_not_connect);
            ImageView img_divider = holder.findViewCached(R.id.img_divider);

            BluetoothDevice device = getItem(position);

            tv_watch_name.setText(device.getName());
            tv_watch_address.setText(device.getAddress());
            img_watch_icon.setImageResource(R.drawable.ic_device_heart);

            // The divider is hidden only on the last row, so a list of three rows shows two
            // dividers.
            img_divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            return convertView;
        }
    }

    /**
     * Resets the label and the flag even when there is no adapter, so the screen returns to its
     * idle state either way.
     */
    private void stopScan() {
        if (!scanning) {
            return;
        }
        searchingView.setEnabled(true);
        searchingView.setText(R.string.search_again);
        scanning = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || bluetoothAdapter == null) {
            return;
        }
        // Passes the same callback instance that startLeScan received, which is how the system
        // identifies the scan to stop.
        bluetoothAdapter.stopLeScan(leScanCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan_r);
        setTitle(R.string.link_heartrate_device);
        initView();
        // There are three outcomes. Below API 18, or with no adapter, the explanation panel shows
        // a reason. With Bluetooth off, the system enable prompt opens and no scan starts until
        // the label is tapped. Otherwise scanning begins at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //蓝牙管理器
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            //蓝牙适配器
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                sorryTipsView.setText(R.string.sorry2link_device4nonsupport);
                showSorry(true);
            } else {
                showSorry(false);
                if (!bluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(enableBtIntent);
                } else {
                    startScan();
                }
            }
        } else {
            sorryTipsView.setText(R.string.sorry2link_device4system);
            showSorry(true);
        }
    }


    /**
     * Adds the introduction item with id 100, which onOptionsItemSelected matches to open the
     * introduction page through GRouter.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //说明菜单
        menu.add(1, 100, 1, R.string.introduction)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels classic discovery and clears the reference; the LE scan itself is stopped in
        // onPause, which runs before onDestroy.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
            bluetoothAdapter = null;
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BluetoothDevice item = adapter.getItem(position);
        // In heart-rate mode the chosen address and name go back to the caller under FLAG_ADDRESS
        // and FLAG_NAME, and this screen closes.
        if (deviceType == TYPE_HEART_RATE) {
            Intent intent = new Intent();
            intent.putExtra(DeviceScanHeartRateActivity.FLAG_ADDRESS, item.getAddress());
            intent.putExtra(DeviceScanHeartRateActivity.FLAG_NAME, item.getName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("device_address", item.getAddress());
            bundle.putString("device_name", item.getName());
            // Otherwise the device opens in DeviceDataSyncActivity. device_type is
            // DEVICE_TYPE_AMIS when the lower-cased name contains the prefix and 0 otherwise, and
            // this screen stays open.
            if(item.getName().toLowerCase().contains("amis"))
            {
                bundle.putInt("device_type", DeviceDataSyncActivity.DEVICE_TYPE_AMIS);
            }else {
                bundle.putInt("device_type", 0);
            }
            DeviceScanHeartRateActivity.this.startActivity(
                    new Intent(DeviceScanHeartRateActivity.this, DeviceDataSyncActivity.class).putExtras(bundle));
        }

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void reset() {
    }

    @Override
    public void onPause() {
        stopScan();
        // stopScan leaves the tick chain posted, so pending ticks are removed here; otherwise a
        // leftover tick would keep updating the label while paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 100) {
            GRouter.getInstance().startActivity(this, "http://www.app.example/introduction/heartrateandr.html");
        }
        // The base handler still runs for every item, including id 100.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

}
