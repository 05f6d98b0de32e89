/*
 * Builds a single RecyclerView from the two device lists held by DeviceListViewModel, and rebuilds
 * it whenever either list changes. Rows flagged as titles use a header layout. Device rows show a
 * logo, the name and a state text, and a click on one starts an activity chosen by the device id.
 * When any activity started here returns, the view model reloads its lists. The steps must run in
 * this order: onCreate obtains the view model, onCreateView binds the views, and onViewCreated
 * creates the adapter before the observers that use it are registered.
 */
package co.evterix.app.watch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evterix.app.ui.BaseFragment;
import co.evterix.app.watch.R;
import co.evterix.app.watch.ui.DeviceAuthSuuntoPreviewActivity;
import co.evterix.app.watch.ui.DeviceBindActivity;
import co.evterix.app.watch.ui.DeviceGarminActivity;
import co.evterix.app.watch.ui.WatchEzonWebAuthActivity;
import co.evterix.app.watch.ui.DeviceScanAmisActivity;
import co.evterix.app.watch.ui.DeviceScanEzonActivity;
import co.evterix.app.watch.ui.WatchListActivity;
import co.evterix.app.watch.ui.WatchWeloopAuthActivity;

import app.watch.device.WatchDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list of WatchListActivity: the connected devices, then the devices that can still be
 * connected, each row opening the screen that binds its platform. MyDeviceListFragment shows only
 * the connected ones.
 */
public class DeviceListFragment extends BaseFragment {

    @BindView(R.id.rv_device_list)
    public RecyclerView rv_device_list;
    @BindView(R.id.btn_add_device)
    public Button btn_add_device;

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so it is not shared with the
     * host activity.
     */
    public DeviceListViewModel deviceListViewModel;
    public DeviceAdapter adapter;
    private Unbinder unbinder;
    /**
     * The latest value of each LiveData. Both start empty, so whichever list arrives first can be
     * shown before the other one.
     */
    private List<WatchDevice> connected = new ArrayList<>();
    private List<WatchDevice> unconnected = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceListViewModel = ViewModelProviders.of(this).get(DeviceListViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        // Kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showDevices, which the observers call, uses adapter, so the adapter must exist before
        // observeDevices runs.
        adapter = new DeviceAdapter();
        rv_device_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_device_list.setAdapter(adapter);
        btn_add_device.setOnClickListener(v -> startActivity(new Intent(getContext(), WatchListActivity.class)));
        observeDevices();
        deviceListViewModel.subscribeBindModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows the connected devices above the others; each list replaces its own part.
     */
    public void observeDevices() {
        deviceListViewModel.getConnectedDevices().observe(this, devices -> {
            // A null list becomes an empty one, so the other half of the list is still shown.
            connected = devices != null ? devices : new ArrayList<>();
            showDevices();
        });
        deviceListViewModel.getUnconnectedDevices().observe(this, devices -> {
            unconnected = devices != null ? devices : new ArrayList<>();
            showDevices();
        });
    }

    private void showDevices() {
        // Copies connected so that addAll does not grow the list held in connected. For example,
        // connected [A, B] and unconnected [C] give the rows A, B, C.
        List<WatchDevice> all = new ArrayList<>(connected);
        all.addAll(unconnected);
        adapter.setDevices(all);
        adapter.notifyDataSetChanged();
    }

    /**
     * In shoe mode each bound row shows the shoe that its runs are put on.
     */
    public boolean isShoeMode() {
        // Returns false here, so onBindViewHolder always shows the connected or not-connected text
        // rather than a shoe name.
        return false;
    }

    public void onDeviceClick(WatchDevice device) {
        Intent intent;
        // Switches on the device id. The three Garmin ids share one screen. "coros" reuses the
        // Weloop auth screen with the extra "coros" set to true. "bluetooth" and "bryton" pass the
        // device name as "watch_type". Five ids go to DeviceBindActivity with the id as
        // "bindType". Any other id, such as "lefu" or "jtour", returns without starting anything.
        switch (device.id) {
            case "garmin":
            case "garmin_cn":
            case "garmin_com":
                intent = new Intent(getContext(), DeviceGarminActivity.class);
                break;
            case "weloop":
                intent = new Intent(getContext(), WatchWeloopAuthActivity.class);
                break;
            case "coros":
                intent = new Intent(getContext(), WatchWeloopAuthActivity.class).putExtra("coros", true);
                break;
            case "suunto":
                intent = new Intent(getContext(), DeviceAuthSuuntoPreviewActivity.class);
                break;
            case "ezon":
                intent = new Intent(getContext(), WatchEzonWebAuthActivity.class);
                break;
            case "bluetooth":
                intent = new Intent(getContext(), DeviceScanEzonActivity.class).putExtra("watch_type", device.name);
                break;
            case "bryton":
                intent = new Intent(getContext(), DeviceScanAmisActivity.class).putExtra("watch_type", device.name);
                break;
            case "vivo":
            case "suunto_zh":
            case "uarun":
            case "kingsmith":
            case "huaweihealth":
                intent = new Intent(getContext(), DeviceBindActivity.class).putExtra("bindType", device.id);
                break;
            default:
                return;
        }
        // Every screen uses request code 0, because the result is never inspected.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after every result, whatever the request or result code, so even a cancelled
        // bind screen triggers a reload.
        deviceListViewModel.reloadDevices();
    }

    public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<WatchDevice> devices = new ArrayList<>();

        public void setDevices(List<WatchDevice> devices) {
            this.devices = devices;
        }

        @Override
        public int getItemViewType(int position) {
            // Title rows get view type 1 and device rows get 0, and onCreateViewHolder picks the
            // layout from that type.
            return devices.get(position).title ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == 1 ? R.layout.item_device_title : R.layout.item_device;
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. Views are
            // looked up by id on every bind rather than cached in the holder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WatchDevice device = devices.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_device_name)).setText(device.name);
            // Title rows stop after the name, so they get no logo, no state text and no click
            // listener.
            if (device.title) {
                return;
            }
            ((ImageView) item.findViewById(R.id.iv_device_logo)).setImageResource(device.logoId);
            TextView state = item.findViewById(R.id.tv_device_state);
            // The shoe name replaces the state text only when the device is bound, shoe mode is on
            // and a name is known. In every other case the connected or not-connected string is
            // shown.
            if (device.binding && isShoeMode() && device.userShoeName != null) {
                state.setText(device.userShoeName);
            } else {
                state.setText(device.binding ? R.string.device_connected : R.string.device_not_connected);
            }
            item.setOnClickListener(v -> onDeviceClick(device));
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }
}
