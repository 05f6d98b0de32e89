/*
 * Looks up the list and the add button by id in the inflated view and stores them in the
 * fragment's public fields. findRequiredViewAsType fails at once if either view is missing or has
 * another type.
 */
package co.evterix.app.watch.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.watch.R;

/**
 * Wires the device list's views to the fragment fields; unbind() releases them.
 */
public class DeviceListFragment_ViewBinding implements Unbinder {
    private DeviceListFragment target;

    @UiThread
    public DeviceListFragment_ViewBinding(DeviceListFragment target, View source) {
        this.target = target;

        target.rv_device_list = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rv_device_list'", RecyclerView.class);
        target.btn_add_device = Utils.findRequiredViewAsType(source, R.id.btn_add_device, "field 'btn_add_device'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceListFragment target = this.target;
        // A second unbind throws because the first one cleared target. The fragment calls unbind
        // once in each onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_device_list = null;
        target.btn_add_device = null;
    }
}
