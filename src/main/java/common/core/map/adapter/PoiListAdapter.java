/*
 * Backs a ListView of places using the platform's two-line activated row layout, with the name on
 * top and the address below. A single selected index drives each row's activated state, so the
 * layout's highlight marks the chosen place. Setting the index redraws the list.
 */
package common.core.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import co.evterix.map.bean.MapPoi;

/**
 * The place picker's list: each place's name over its address, the chosen one marked as activated.
 */
public class PoiListAdapter extends BaseAdapter {
    private final Context context;
    private final List<MapPoi> items = new ArrayList<>();
    /**
     * -1 matches no position, so no row is activated until one is chosen.
     */
    private int selectedPosition = -1;

    public PoiListAdapter(Context context) {
        this.context = context;
    }

    /** Empties the list and the selection. */
    public void clear() {
        items.clear();
        selectedPosition = -1;
    }

    public void setItems(List<MapPoi> pois) {
        // Appends to the items already there; to replace the list, call clear first.
        items.addAll(pois);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, since every field of the row is set again
        // below.
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_activated_2, parent, false);
        MapPoi poi = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(poi.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(poi.getAddr());
        // Without this line, a recycled row could keep the highlight of the row it showed before.
        view.setActivated(position == selectedPosition);
        return view;
    }
}
