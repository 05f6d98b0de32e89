/*
 * A list row holder that only inflates item_event_bottom and binds no data.
 */
package co.evterix.app.view.adapter.vh;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import co.evterix.app.R;

/**
 * The race page's closing row.
 */
public class EventBottomVh extends ListRecyclerViewAdapter.BaseViewHolder {
    public EventBottomVh(ViewGroup parent) {
        // Passing false gives the parent's layout params without attaching, which is left to the
        // RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_bottom, parent, false));
    }
}
