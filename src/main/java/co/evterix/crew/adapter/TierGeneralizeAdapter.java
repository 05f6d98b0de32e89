/*
 * Draws each tier in the list it holds as a text cell. Every cell after the first gets a " > "
 * prefix, so the cells read as a path. The list is held by reference, so the owner's changes show
 * after a notify. A tap asks the hosting TierManageActivity to open that tier again, so the
 * context must resolve to that activity.
 */
package co.evterix.crew.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util2.ActivityUtils;
import co.evterix.crew.activity.multi.TierManageActivity;
import co.evterix.crew.bean.crew.multiTier.NodeEntity;

/**
 * The path of tiers opened in the tier list's header, the top one first; a tapped one is opened
 * again.
 */
public class TierGeneralizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<NodeEntity> nodes;
    private final Context context;

    public TierGeneralizeAdapter(List<NodeEntity> nodes, Context context) {
        this.nodes = nodes;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NodeEntity node = nodes.get(position);
        ((TextView) holder.itemView).setText(position == 0 ? node.getNodeName() : " > " + node.getNodeName());
        holder.itemView.setOnClickListener(v -> ((TierManageActivity) ActivityUtils.getActivity(context)).openNode(node.getCrewId(), node.getNodeId()));
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }
}
