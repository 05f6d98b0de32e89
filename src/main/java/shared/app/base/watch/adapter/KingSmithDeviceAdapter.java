/*
 * List adapter for found treadmills: each row shows the Bluetooth device's name and address. The
 * key the base list gets for a device is taken from that address.
 */
package shared.app.base.watch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import co.evterix.app.watch.R;
import co.evterix.app.watch.ui.KingSmithBlueDevice;

/**
 * The treadmills that the KingSmith scan finds: each one's name and address, once each.
 */
public class KingSmithDeviceAdapter extends BaseListAdapter<KingSmithBlueDevice> {

    public KingSmithDeviceAdapter(Context context) {
        super(context);
    }

    public void addItem(KingSmithBlueDevice device) {
        add(device);
    }

    public void clearItems() {
        clear();
    }

    @Override
    public Long getKey(KingSmithBlueDevice device) {
        // The address string's hash code, widened to long, so two finds of the same address give
        // the same key.
        return (long) device.getBluetoothDevice().getAddress().hashCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_watch_r;
    }

    @Override
    public View bindView(int position, View view, BaseViewHolder2 holder, ViewGroup parent) {
        KingSmithBlueDevice device = getItem(position);
        ((TextView) view.findViewById(R.id.tv_watch_name)).setText(device.getBluetoothDevice().getName());
        ((TextView) view.findViewById(R.id.tv_watch_address)).setText(device.getBluetoothDevice().getAddress());
        // The divider shows under every row but the last; with three rows, positions 0 and 1 show
        // it and position 2 hides it.
        view.findViewById(R.id.img_divider).setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);
        return view;
    }
}
