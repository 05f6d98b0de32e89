/*
 * Searches for Ezon watches through the BLEManager singleton and lists each search result in an
 * adapter built on BaseListAdapter. onCreate initializes BLEManager with the application before
 * initView starts the first search, and onDestroy tears the manager down. A Handler-driven
 * runnable animates a searching label every second with no frame limit. stopSearch halts both the
 * animation and the BLE search and turns the label into a search-again button that clears the list
 * and restarts. Tapping a row opens DeviceDataSyncActivity with the selected BluetoothDevice and
 * the Ezon device type.
 */
package co.evterix.app.watch.ui;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.watch.R;

import com.ezon.sportwatch.ble.BLEManager;
import com.ezon.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.ezon.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeviceScanEzonActivity extends AppCompactBaseActivity implements AdapterView.OnItemClickListener {

    private ListView deviceListView;

    private View linkDeviceLayout, sorryLayout;
    private TextView sorryTips, searchWatchTips;
    private EzonWatchAdapter adapter;

    private TextView searchingText;
    private Runnable dotsRunnable;
    private int ticks;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan_r);
        setTitle(R.string.link_device);
        // Runs before initView, whose startSearch already uses BLEManager.getInstance().
        BLEManager.initApplication(getApplication());
        initView();
    }

    @Override
    public void onDestroy() {
        dotsRunnable = null;
        // Passing null removes every pending callback and message on this handler, not only
        // dotsRunnable.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        try {
            // Failures while tearing the manager down go to RxJavaPluginUtils instead of
            // interrupting destroy.
            BLEManager.getInstance().destory();
        } catch (Exception e) {
            RxJavaPluginUtils.handleException(e);
        }
        super.onDestroy();
    }

    private void initView() {
        linkDeviceLayout = findViewById(R.id.layout_link_device);
        sorryLayout = findViewById(R.id.layout_sorry);
        sorryTips = (TextView) findViewById(R.id.tv_sorry_tips);
        searchWatchTips = (TextView) findViewById(R.id.tv_search_watch_tips);

        deviceListView = (ListView) findViewById(R.id.lv_device_list);
        deviceListView.setOnItemClickListener(this);

        //listView绑定adapter，开始扫描
        adapter = new EzonWatchAdapter(this);
        deviceListView.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();
        String watchName = extras.getString("watch_type", "");
        searchWatchTips.setText(getString(R.string.search_watch_tips, watchName, watchName));
        // The search starts before the label and handler exist; its callback touches only the
        // adapter.
        startSearch();
        searchingText = (TextView) findViewById(R.id.tv_searching);
        handler = new Handler();
        // This animation has no tick limit. The dots and the search keep running until
        // stopSearch, which is only called from onPause.
        dotsRunnable = new Runnable() {
            @Override
            public void run() {

                String tail = null;
                // Frames cycle ".  ", ".. ", "..." by ticks % 3, and ticks keeps growing until
                // stopSearch resets it.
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
                searchingText.setClickable(false);
                // handler is null after onDestroy, so a frame that runs then does not repost
                // itself.
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        dotsRunnable.run();
        searchingText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dotsRunnable.run();
                // Clears old results before the new search so only devices found again are listed.
                adapter.clear();
                startSearch();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private int nextTick() {
        return ticks++;
    }

    private void stopSearch() {
        searchingText.setClickable(true);
        searchingText.setText(R.string.search_again);
        // Reset so the next animation starts at the one-dot frame.
        ticks = 0;
        handler.removeCallbacks(dotsRunnable);
        searchingText.setText(R.string.search_again);
        try {
            // Errors while stopping the search are reported through RxJavaPluginUtils rather than
            // thrown.
            BLEManager.getInstance().stopSearch();
        } catch (Exception e) {
            RxJavaPluginUtils.handleException(e);
        }
    }

    private void startSearch() {
        BLEManager.getInstance().startSearch(new OnBluetoothDeviceSearchListener() {
            @Override
            public void onSearch(int searchStatus, BluetoothDeviceSearchResult searchResult) {
                // Only results with status 1 are added; any other status is ignored.
                if (searchStatus == 1) {
                    adapter.add(searchResult);
                }
            }
        });
    }

    @Override
    public void onPause() {
        stopSearch();
        handler.removeCallbacks(dotsRunnable);
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The device is stored under the key "BluetoothDevice", which is the class's simple name.
        bundle.putParcelable(BluetoothDevice.class.getSimpleName(), adapter.getItem(position).getDevice());
        bundle.putInt(DeviceDataSyncActivity.KEY_DEVICE_TYPE, DeviceDataSyncActivity.DEVICE_TYPE_EZON);
        startActivity(new Intent(this, DeviceDataSyncActivity.class).putExtras(bundle));
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public class EzonWatchAdapter extends BaseListAdapter<BluetoothDeviceSearchResult> {

        public EzonWatchAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_watch_r;
        }

        @Override
        public View bindView(int position, View view, BaseViewHolder2 holder, ViewGroup parent) {
            ImageView imgIcon = (ImageView) view.findViewById(R.id.img_watch_icon);
            TextView tvName = (TextView) view.findViewById(R.id.tv_watch_name);
            TextView tvAddress = (TextView) view.findViewById(R.id.tv_watch_address);
            TextView tvNotConnect = (TextView) view.findViewById(R.id.tv_not_connect);
            ImageView imgDivider = (ImageView) view.findViewById(R.id.img_divider);
            BluetoothDeviceSearchResult device = getItem(position);

            tvName.setText(device.getName());
            tvAddress.setText(device.getDevice().getAddress());
            imgDivider.setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);
            return view;
        }

        @Override
        public void add(BluetoothDeviceSearchResult bluetoothDeviceSearchResult) {
            super.add(bluetoothDeviceSearchResult);
        }

        @Override
        public Long getKey(BluetoothDeviceSearchResult bluetoothDeviceSearchResult) {
            // The key is the address string's hashCode widened to long, so results for the same
            // address share a key, and different addresses can collide.
            return (long) bluetoothDeviceSearchResult.getDevice().getAddress().hashCode();
        }
    }
}
