/*
 * Shows the connected list from the base fragment's DeviceListViewModel and toggles an empty
 * placeholder as that list changes. After the view is created, it reveals the add button. It also
 * shows a shoe-binding dialog whenever the "watch_bind_shoe_tip" preference is not true.
 */
package co.evterix.app.watch.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import co.evterix.app.watch.ui.WatchBindShoeDialog;

import app.watch.device.WatchDevice;
import app.util2.PreferenceStore;

import java.util.List;

public class MyDeviceListFragment extends DeviceListFragment {

    @BindView(5331)
    public View empty_view;

    public WatchBindShoeDialog bindShoeDialog;

    @Override
    public void observeDevices() {
        deviceListViewModel.getConnectedDevices().observe(this, new Observer<List<WatchDevice>>() {
            @Override
            public void onChanged(@Nullable List<WatchDevice> deviceWatches) {
                // A null value shows the placeholder but leaves the adapter's previous devices in
                // place. A non-null list, even an empty one, replaces the adapter contents.
                if (deviceWatches != null) {
                    if (deviceWatches.size() > 0) {
                        empty_view.setVisibility(View.GONE);
                    } else {
                        empty_view.setVisibility(View.VISIBLE);
                    }

                    adapter.setDevices(deviceWatches);
                    adapter.notifyDataSetChanged();
                } else {
                    empty_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isShoeMode() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btn_add_device.setVisibility(View.VISIBLE);
        if (!PreferenceStore.getInstance().getBoolean("watch_bind_shoe_tip", false)) {
            // The dialog is created once per fragment instance and reused when the view is
            // recreated.
            if (bindShoeDialog == null) {
                bindShoeDialog = new WatchBindShoeDialog(requireContext());
            }

            bindShoeDialog.show();
        }
    }
}
