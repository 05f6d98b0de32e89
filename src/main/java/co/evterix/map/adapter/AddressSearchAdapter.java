/*
 * Keeps two lists and a mode flag. Setting either list swaps it in, switches the mode and redraws
 * every row, while the count and binding read whichever list the mode selects. A row and its
 * delete icon report through the same listener with the tapped view and the row's current
 * position. The listener tells the two taps apart by the view, then looks the item up with
 * getRecentItem or getPoiList according to isRecentMode.
 */
package co.evterix.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.map.R;
import co.evterix.map.bean.MapPoi;
import co.evterix.map.bean.RecentSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The address search list: either the recent searches (each with its delete icon) or the places a
 * search found, whichever was set last. A tap on a row or on its delete icon goes to the listener.
 */
public class AddressSearchAdapter extends RecyclerView.Adapter<AddressSearchAdapter.VH> {

    public interface ItemListener {
        void onItemChildClick(View viewItem, int position);
    }

    private final ItemListener listener;
    private final Context context;
    /**
     * Lists are held by reference, not copied. A change the caller makes to its list shows only
     * after the next notify, and a null list would fail in getItemCount.
     */
    private List<RecentSearchBean> recentList = new ArrayList<>();
    private List<MapPoi> poiList = new ArrayList<>();
    private boolean recentMode = true;

    public AddressSearchAdapter(ItemListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public boolean isRecentMode() {
        return recentMode;
    }

    public List<RecentSearchBean> getRecentList() {
        return recentList;
    }

    public RecentSearchBean getRecentItem(int position) {
        return recentList.get(position);
    }

    public List<MapPoi> getPoiList() {
        return poiList;
    }

    /**
     * The POI list is kept but hidden until setPoiList switches back.
     */
    public void setRecentList(List<RecentSearchBean> list) {
        recentList = list;
        recentMode = true;
        notifyDataSetChanged();
    }

    public void setPoiList(List<MapPoi> list) {
        poiList = list;
        recentMode = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return recentMode ? recentList.size() : poiList.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_address_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (recentMode) {
            holder.name.setText(recentList.get(position).getSearchAddress());
            holder.addr.setVisibility(View.GONE);
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            MapPoi poi = poiList.get(position);
            holder.name.setText(poi.getName());
            holder.addr.setText(poi.getAddr());
            holder.addr.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
        }
        // getAdapterPosition is read at tap time, so the position follows later inserts and
        // removals. It is -1 (NO_POSITION) while the row is being removed.
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onItemChildClick(v, holder.getAdapterPosition());
            }
        };
        holder.itemView.setOnClickListener(click);
        // In POI mode the icon is GONE, so only whole-row taps arrive.
        holder.delete.setOnClickListener(click);
    }

    static class VH extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView addr;
        final View delete;

        VH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_recent_address_name);
            addr = itemView.findViewById(R.id.tv_recent_address_detail);
            delete = itemView.findViewById(R.id.iv_recent_address_delete);
        }
    }
}
