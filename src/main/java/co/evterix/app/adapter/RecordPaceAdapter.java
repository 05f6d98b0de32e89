/*
 * Shows a run's split nodes in a RecyclerView. The constructor takes the node list and the split
 * length. onCreateViewHolder inflates the same row layout for every position, and onBindViewHolder
 * fills that row's three text views from the node at its position. The list is kept as the
 * caller's own reference, so a caller that changes it must notify the adapter itself.
 */
package co.evterix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import app.core.base.record.KiloNodes;
import app.util2.TimeFormatter;
import co.evterix.app.R;

/**
 * The splits of one run, a row each: the split's end distance (km for 1000 m splits, else metres),
 * the split's pace and the elapsed time at its end.
 */
public class RecordPaceAdapter extends RecyclerView.Adapter<RecordPaceAdapter.PaceHolder> {
    private final Context context;
    private final List<KiloNodes.KiloNode> nodes;
    /**
     * Split length in metres. Only its comparison with 1000 is used, and that picks how each
     * node's distance is written.
     */
    private final int distanceInterval;

    public RecordPaceAdapter(Context context, List<KiloNodes.KiloNode> nodes, int distanceInterval) {
        this.context = context;
        this.nodes = nodes;
        this.distanceInterval = distanceInterval;
    }

    @NonNull
    @Override
    public PaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, not the parent's. attachToRoot false leaves
        // adding the row to RecyclerView.
        return new PaceHolder(LayoutInflater.from(context).inflate(R.layout.item_record_detail_pace_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaceHolder holder, int position) {
        KiloNodes.KiloNode node = nodes.get(position);
        // At 1000 or more, metres become kilometres with two decimals, e.g. 2500 gives "2.50".
        // Locale.US keeps the decimal mark a point whatever the phone's language. Below 1000 the
        // metre value is written as it stands.
        holder.meter.setText(distanceInterval >= 1000
                ? String.format(Locale.US, "%.2f", node.meter / 1000f) : String.valueOf(node.meter));
        holder.pace.setText(TimeFormatter.formatPace(node.pace));
        holder.duration.setText(TimeFormatter.formatClock(node.duration, ""));
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    /**
     * Finds the three text views once per row, so each bind only sets text.
     */
    static class PaceHolder extends RecyclerView.ViewHolder {
        final TextView meter;
        final TextView pace;
        final TextView duration;

        PaceHolder(View itemView) {
            super(itemView);
            meter = itemView.findViewById(R.id.tv_detail_node_meter);
            pace = itemView.findViewById(R.id.tv_detail_pace);
            duration = itemView.findViewById(R.id.tv_detail_duration);
        }
    }
}
