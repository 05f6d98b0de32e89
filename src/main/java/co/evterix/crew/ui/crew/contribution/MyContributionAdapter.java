/*
 * Feeds a RecyclerView whose row 0 is a header built from the crew name, the contribution detail
 * and the member role, while each later row shows one history entry's remark and score. Every
 * setter replaces its field and redraws the whole list with notifyDataSetChanged. The header's
 * action button calls back to the listener, and only role 9 or 8 makes it visible.
 */
package co.evterix.crew.ui.crew.contribution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewContributionDetail;
import co.evterix.crew.bean.crew.CrewContributionHistory;

/**
 * The contribution page's rows: first the crew (or tier) with this week's score and, for a leader
 * or assistant, who hold their role on every tier, the way to choose another tier; then one row a
 * history entry.
 */
public class MyContributionAdapter extends RecyclerView.Adapter<MyContributionAdapter.RowHolder> {
    private final Context context;
    private final OnRequestListener onRequestListener;
    /**
     * Empty rather than null, so the header title is blank until setCrewName runs.
     */
    private String crewName = "";
    private int memberState;
    private CrewContributionDetail detail;
    /**
     * Starts empty so the list shows only the header before any history arrives. setHistories
     * keeps the caller's list itself and getHistories hands out that same list, so changes made
     * through it appear only after a notify call. Passing null makes getItemCount throw.
     */
    private List<CrewContributionHistory> histories = new ArrayList<>();

    public MyContributionAdapter(Context context, OnRequestListener onRequestListener) {
        this.context = context;
        this.onRequestListener = onRequestListener;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
        notifyDataSetChanged();
    }

    /** The user's role at the crew node (9 leader, 8 assistant). */
    public void setMemberState(int memberState) {
        this.memberState = memberState;
        notifyDataSetChanged();
    }

    public void setDetail(CrewContributionDetail detail) {
        this.detail = detail;
        notifyDataSetChanged();
    }

    public List<CrewContributionHistory> getHistories() {
        return histories;
    }

    public void setHistories(List<CrewContributionHistory> histories) {
        this.histories = histories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One header plus one row per history entry: three entries give 4 rows, and an empty list
        // still gives the header.
        return 1 + histories.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and history rows share one layout, so the adapter has a single view type.
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_crew_home_part, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        if (position == 0) {
            holder.title.setText(crewName);
            // Before setDetail supplies a detail the content stays empty; after that, score and
            // rank fill the weekly string.
            holder.content.setText(detail == null ? "" : context.getString(R.string.crew_contribution_week, detail.score, detail.rank));
            // Any value other than 9 or 8, including the default 0, hides the button.
            boolean canChoose = memberState == 9 || memberState == 8;
            holder.action.setVisibility(canChoose ? View.VISIBLE : View.GONE);
            holder.action.setText(R.string.crew_home_switch_tier);
            holder.action.setOnClickListener(v -> onRequestListener.onRequest());
        } else {
            // Position 1 maps to index 0, since row 0 is the header.
            CrewContributionHistory history = histories.get(position - 1);
            holder.title.setText(history.remark);
            holder.content.setText(String.valueOf(history.score));
            // Holders are recycled between header and history rows, so a history row has to hide
            // the button that a header may have shown.
            holder.action.setVisibility(View.GONE);
        }
    }

    public interface OnRequestListener {
        void onRequest();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView action;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            action = itemView.findViewById(R.id.tv_action);
        }
    }
}
