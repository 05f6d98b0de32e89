/*
 * Lists announcements, with an optional first row. While applyCount is above zero, position 0 is
 * the join-request row and every announcement moves down by one. headerCount drives getItemCount,
 * getItemViewType and getItem, so the three stay consistent. Each setter replaces its state and
 * calls notifyDataSetChanged. Taps and long presses report adapter positions, which count the
 * header, and getItem maps them back to announcements.
 */
package co.evterix.crew.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DateFormatter;
import co.evterix.crew.R;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;

import java.util.ArrayList;
import java.util.List;

/**
 * A crew's announcements: above them, for the crew's managers, the join requests waiting (when
 * there are any); each row shows the announcement's text and time, its publisher in a multi-tier
 * crew, and a dot until it is read. A tap opens it; a long press offers to copy or delete it.
 */
public class CrewAnnounceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_APPLY = 1;
    private static final int TYPE_ANNOUNCE = 0;

    public interface OnItemActionListener {
        void onItemClick(int position);

        void onItemDelete(int position);

        void onItemCopy(int position);
    }

    private final Context context;
    private final List<CrewAnnounceV2> announces = new ArrayList<>();
    private OnItemActionListener listener;
    private boolean multiLayer;
    /**
     * The number of waiting requests; 0 or less hides the header row.
     */
    private int applyCount;

    public CrewAnnounceListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setData(List<CrewAnnounceV2> list) {
        announces.clear();
        // The given list is copied, so later changes to it don't reach the adapter.
        announces.addAll(list);
        notifyDataSetChanged();
    }

    public void setMultiLayer(boolean multiLayer) {
        this.multiLayer = multiLayer;
        notifyDataSetChanged();
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
        notifyDataSetChanged();
    }

    /** The announcement at a list position (the join-request row, when shown, comes first). */
    public CrewAnnounceV2 getItem(int position) {
        // Example: with 3 requests waiting, position 1 is the first announcement; with none,
        // position 0 is. The position must not be the header's, because that gives index -1.
        return announces.get(position - headerCount());
    }

    public void removeItem(CrewAnnounceV2 announce) {
        for (int i = 0; i < announces.size(); i++) {
            // Matched by board id rather than by identity, so an equal copy of the entity removes
            // the row. Only the first match is removed.
            if (announces.get(i).getBoardId() == announce.getBoardId()) {
                announces.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void markAllRead() {
        for (CrewAnnounceV2 announce : announces) {
            // The entities are changed in place. A row shows its dot only while hasRead is 0.
            announce.setHasRead(1);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        return applyCount > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return announces.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_APPLY : TYPE_ANNOUNCE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_APPLY ? R.layout.item_crew_announce_apply : R.layout.item_crew_announce;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        if (getItemViewType(position) == TYPE_APPLY) {
            ((TextView) row).setText(context.getString(R.string.crew_announce_apply_count, applyCount));
            return;
        }
        CrewAnnounceV2 announce = getItem(position);
        TextView name = row.findViewById(R.id.tv_announce_name);
        name.setText(announce.getPublishName());
        name.setVisibility(multiLayer ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.tv_announce_time)).setText(DateFormatter.formatDateTime(announce.getBoardTime() * 1000L));
        ((TextView) row.findViewById(R.id.tv_announce_content)).setText(Html.fromHtml(announce.getContent()).toString().trim());
        row.findViewById(R.id.v_announce_unread).setVisibility(announce.getHasRead() == 0 ? View.VISIBLE : View.GONE);
        row.setOnClickListener(v -> {
            // The position is read at tap time, so it reflects moves since the bind, and it
            // includes the header offset.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
        row.setOnLongClickListener(v -> {
            // Taken when the dialog opens and used when an item is picked. Item 0 is copy and item
            // 1 is delete, in the order of the items array.
            int at = holder.getAdapterPosition();
            new AlertDialog.Builder(context)
                    .setItems(new CharSequence[]{context.getString(R.string.crew_announce_copy), context.getString(R.string.crew_announce_delete)},
                            (dialog, which) -> {
                                if (listener == null) return;
                                if (which == 0) listener.onItemCopy(at);
                                else listener.onItemDelete(at);
                            })
                    .show();
            return true;
        });
    }
}
