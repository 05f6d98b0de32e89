package co.evterix.app.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter and shows header views above its rows (the header wrapper HeaderViewAdapter, under the name
 * its callers use).
 */
public class SmartRecyclerAdapter extends HeaderViewAdapter {

    public SmartRecyclerAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    /**
     * Shows this view as the only header.
     */
    public void setHeaderView(View header) {
        headers.clear();
        addHeaderView(header);
    }
}
