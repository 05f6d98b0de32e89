/*
 * Scans for Bluetooth watches through a BBDevice adapter and lists each named device once, keyed
 * by its id, in a ListView. initView either starts the scan or, when the launching intent says
 * Bluetooth cannot be opened, shows an explanation panel instead. A Handler-driven runnable
 * animates a searching label once per second. After twenty frames it stops the scan and turns the
 * label into a clickable search-again button, which clears the lists and scans again. The scan
 * callback fills addressList and watchList together, and watchList is the list the adapter shows.
 * Tapping a row either returns the device as this activity's result in TYPE_LINK mode or opens
 * DeviceDataSyncActivity.
 */
package co.evterix.app.watch.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.watch.R;

import com.bryton.bbcp.BBDevice;
import com.bryton.bbcp.BBDeviceAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanAmisActivity extends AppCompactBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Intent extra read in onCreate; any value other than TYPE_LINK, including the default 0,
     * selects the mode where rows open DeviceDataSyncActivity.
     */
    public static final String EXTRA_DEVICE_TYPE = "DEVICE_TYPE";
    public static final int TYPE_LINK = 1245;
    private int deviceType = 0;

    private ListView deviceListView;

    private View linkDeviceLayout, sorryLayout;
    private TextView sorryTips, searchWatchTips;
    private List<WatchItem> watchList;
    private WatchListAdapter adapter;

    private BBDevice bbDevice;
    /**
     * Ids already listed; the scan callback checks it so each device id is added to watchList at
     * most once per scan.
     */
    private List<String> addressList;
    private TextView searchingText;
    private Runnable dotsRunnable;
    /**
     * Count of animation frames since the last reset; the frame text is chosen by ticks % 3, and
     * the animation stops when the count reaches 20.
     */
    private int ticks;
    private Handler handler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan_r);
        setTitle(R.string.link_device);
        // Read before initView because startBluetoothScan and onItemClick both branch on it.
        deviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE, 0);
        initView();
    }

    @Override
    public void onDestroy() {
        // Drops any queued dots frame before the handler reference is cleared.
        handler.removeCallbacks(dotsRunnable);
        dotsRunnable = null;
        handler = null;
        super.onDestroy();
    }

    private void initView() {
        linkDeviceLayout = findViewById(R.id.layout_link_device);
        sorryLayout = findViewById(R.id.layout_sorry);
        sorryTips = (TextView) findViewById(R.id.tv_sorry_tips);
        searchWatchTips = (TextView) findViewById(R.id.tv_search_watch_tips);

        deviceListView = (ListView) findViewById(R.id.lv_device_list);
        deviceListView.setOnItemClickListener(this);

        Bundle extras = getIntent().getExtras();
        // The watch name fills both placeholders of the tip string.
        String watchName = extras.getString("watch_type", "");
        searchWatchTips.setText(getString(R.string.search_watch_tips, watchName, watchName));
        // Defaults to true, so without this extra the scan starts.
        if (getIntent().getBooleanExtra("could_open_bluetooth", true)) {
            setSorryVisible(false);
            //listView绑定adapter，开始扫描
            watchList = new ArrayList<>();
            // Both lists are created before the adapter and the scan so the first callback can
            // check for duplicates and append to them.
            addressList = new ArrayList<>();
            // The adapter keeps a reference to watchList itself, so items the scan callback
            // appends appear once refreshAdapter notifies it.
            adapter = new WatchListAdapter(watchList);
            deviceListView.setAdapter(adapter);
            bbDevice = new BBDevice(this);
            startBluetoothScan();
        } else {
            //显示不搜索的原因
            boolean isBluetoothLowEnergy = getIntent().getBooleanExtra("is_bluetooth_low", false);
            // The is_bluetooth_low extra chooses the reason: true shows the non-support message
            // and false shows the system message.
            sorryTips.setText(isBluetoothLowEnergy ? R.string.sorry2link_device4nonsupport : R.string.sorry2link_device4system);
            setSorryVisible(true);
        }
        searchingText = (TextView) findViewById(R.id.tv_searching);
        // Created on the UI thread, so posted frames run there and can update views.
        handler = new Handler();
        dotsRunnable = new Runnable() {
            @Override
            public void run() {

                String tail = null;
                // nextTick returns the old value and then advances it, so ticks 0, 1, 2, 3 give ".
                // ", ".. ", "...", ".  ".
                switch (nextTick() % 3) {
                    case 0:
                        tail = ".  ";
                        break;
                    case 1:
                        tail = ".. ";
                        break;
                    case 2:
                        tail = "...";
                        break;
                }
                searchingText.setText(getString(R.string.device_searching) + tail);

                // Frames run at 0, 1, …, 19 seconds, and after the twentieth frame ticks is 20, so
                // the search ends about 19 seconds after it starts; ticks is reset for the next
                // search.
                if (getTicks() >= 20) {
                    setTicks(0);
                    handler.removeCallbacks(this);
                    showToast(R.string.search_end);
                    searchingText.setClickable(true);
                    searchingText.setText(R.string.search_again);
                    // bbDevice is only created when Bluetooth could be opened, so this guard
                    // covers the explanation-panel case.
                    if (bbDevice != null) {
                        bbDevice.getAdapter().stopScanDevice();
                    }
                } else {
                    // The label is not clickable while animating, so a rescan can only start after
                    // a search ends or the screen is paused.
                    searchingText.setClickable(false);
                    try {
                        // Reposting itself one second later is what keeps the animation going.
                        handler.postDelayed(this, 1000);
                    }catch (Exception ignore){
                        //忽略异常
                    }
                }
            }
        };
        dotsRunnable.run();
        searchingText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Restarts the animation from the current ticks value, which the end-of-search
                // branch and onPause both reset to 0.
                dotsRunnable.run();
                // Clearing addressList lets devices found in the previous scan pass the duplicate
                // check again.
                addressList.clear();
                watchList.clear();
                startBluetoothScan();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private int nextTick() {
        return ticks++;
    }

    private int getTicks() {
        return ticks;
    }

    private void setTicks(int ticks) {
        this.ticks = ticks;
    }

    /**
     * class represent a watchSearchItem for UI list view and connect action
     */
    public class WatchItem {
        public String address;
        public String name;
        public int rssi;
        public byte[] scanRecord;
        private boolean connected;

        /**
         * One scan hit; address holds the scanner's device id, which onItemClick returns or
         * forwards.
         */
        public WatchItem(String address, String name, int rssi, byte[] scanRecord) {
            this.address = address;
            this.name = name;
            this.rssi = rssi;
            this.scanRecord = scanRecord;
        }
    }

    public class WatchListAdapter extends BaseAdapter {

        private List<WatchItem> devices;

        public WatchListAdapter(List<WatchItem> devices) {
            this.devices = devices;
        }

        /**
         * Swaps in the given list and asks the ListView to redraw; refreshAdapter always passes
         * the same watchList.
         */
        public void updateDevices(final List<WatchItem> devices) {
            this.devices = devices;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates item_watch_r only when no recycled view is offered and caches its child views
         * in a ViewHolder tag, so recycled rows skip the lookups.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_r, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.img_watch_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_watch_name);
                holder.addressView = (TextView) convertView.findViewById(R.id.tv_watch_address);
                holder.notConnectView = (TextView) convertView.findViewById(R.id.tv_not_connect);
                holder.divider = (ImageView) convertView.findViewById(R.id.img_divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            WatchItem device = (WatchItem) getItem(position);
            if (device != null) {
                holder.nameView.setText(device.name);
                holder.addressView.setText(device.address);
                // The divider is hidden only on the last row: with 3 devices, positions 0 and 1
                // show it and position 2 does not.
                holder.divider.setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView icon;
            public TextView nameView, addressView, notConnectView;
            public ImageView divider;
        }
    }

    private void startBluetoothScan() {
        // Both branches register a callback that skips ids already listed and devices with an
        // empty name. When deviceType is not TYPE_LINK, it also keeps only names starting with
        // "amis", ignoring case.
        if (deviceType == TYPE_LINK) {
            bbDevice.getAdapter().startScanDevice(new BBDeviceAdapter.ScanDeviceCallbacks() {
                @Override
                public void onScanDevice(final String id, final String name, final int rssi, final byte[] data) {
                    if (!addressList.contains(id) && !TextUtils.isEmpty(name)) {
                        if (deviceType != TYPE_LINK) {
                            if (!name.toLowerCase().startsWith("amis")) {
                                return;
                            }
                        }
                        // Id and item are added together so addressList and watchList stay the
                        // same length.
                        addressList.add(id);
                        watchList.add(new WatchItem(id, name, rssi, data));
                        refreshAdapter(watchList);
                    }
                }
            });
        } else {
            bbDevice.getAdapter().startScanDevice(new BBDeviceAdapter.ScanDeviceCallbacks() {
                @Override
                public void onScanDevice(final String id, final String name, final int rssi, final byte[] data) {
                    if (!addressList.contains(id) && !TextUtils.isEmpty(name)) {
                        if (deviceType != TYPE_LINK) {
                            if (!name.toLowerCase().startsWith("amis")) {
                                return;
                            }
                        }
                        addressList.add(id);
                        watchList.add(new WatchItem(id, name, rssi, data));
                        refreshAdapter(watchList);
                    }
                }
            });
        }
    }

    private void setSorryVisible(boolean visible) {
        if (visible) {
            // INVISIBLE hides a layout but keeps its space in the screen layout.
            linkDeviceLayout.setVisibility(View.INVISIBLE);
            sorryLayout.setVisibility(View.VISIBLE);
        } else {
            linkDeviceLayout.setVisibility(View.VISIBLE);
            sorryLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        // Runs only when scanning was set up; it stops the scan and the animation and offers
        // search-again, so returning to the screen needs a tap to rescan.
        if (bbDevice != null) {
            bbDevice.getAdapter().stopScanDevice();
            handler.removeCallbacks(dotsRunnable);
            setTicks(0);
            searchingText.setClickable(true);
            searchingText.setText(R.string.search_again);
        }
        super.onPause();
    }


    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WatchItem device = (WatchItem) adapter.getItem(position);
        // Link mode hands the chosen address and name back to the caller and closes this screen.
        if (deviceType == TYPE_LINK) {
            Intent intent = new Intent();
            intent.putExtra("address", device.address);
            intent.putExtra("name", device.name);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            // The name match ignores case; other devices are forwarded with device type 0 and no
            // address or name.
            if (device.name.toLowerCase().contains("amis")) {
                bundle.putInt("device_type", DeviceDataSyncActivity.DEVICE_TYPE_AMIS);
                bundle.putString("device_address", device.address);
                bundle.putString("device_name", device.name);
            } else {
                bundle.putInt("device_type", 0);
            }
            startActivity(new Intent(this, DeviceDataSyncActivity.class).putExtras(bundle));
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * The only place where scan results reach the adapter.
     */
    private void refreshAdapter(List<DeviceScanAmisActivity.WatchItem> list) {
        adapter.updateDevices(list);
    }
}
