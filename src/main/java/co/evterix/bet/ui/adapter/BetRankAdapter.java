/*
 * Shows a ranking with an optional extra row for the user at position 0, ahead of the ranks list.
 * While myRank is set, getItem and getItemCount shift every ranks position by one. The progress
 * text and bar of each row compare that entry's completeNum with the single runNum set on the
 * adapter. Medals replace the rank number for ranks 1 to 3, except on the user's own row.
 */
package co.evterix.bet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util2.ImageLoader;
import co.evterix.bet.R;
import co.evterix.bet.bean.BetRank;

/**
 * A class's ranking: the user's own place first (as "我"), then the runners in order, each with
 * the check-ins done of the class's runs; places 1 to 3 show a medal.
 */
public class BetRankAdapter extends RecyclerView.Adapter<BetRankAdapter.VH> {
    private final Context context;
    private final List<BetRank> ranks = new ArrayList<>();
    private BetRank myRank;
    private boolean fullComplete;
    private int runNum;
    private int completeNum;

    public BetRankAdapter(Context context) {
        this.context = context;
    }

    public void setFullComplete(boolean fullComplete) {
        this.fullComplete = fullComplete;
    }

    /**
     * This does not redraw, so rows bound before it keep the old total until a data setter or
     * setMyRank triggers a redraw.
     */
    public void setRunNum(int runNum) {
        this.runNum = runNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    /**
     * null removes the user's row; any non-null value adds it at position 0 and shifts the ranking
     * down by one.
     */
    public void setMyRank(BetRank myRank) {
        this.myRank = myRank;
        notifyDataSetChanged();
    }

    public void setData(List<BetRank> list) {
        ranks.clear();
        ranks.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one more page after the rows already held; the order is kept as received.
     */
    public void addData(List<BetRank> list) {
        ranks.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Includes the user's row when myRank is set, so it is one more than the number of ranks held.
     */
    public int getDataCount() {
        return getItemCount();
    }

    private BetRank getItem(int position) {
        // With myRank set, position 0 is the user and position p maps to ranks[p - 1]. For
        // example, 3 ranks plus myRank give 4 rows, and row 3 shows ranks[2].
        return myRank == null ? ranks.get(position) : position == 0 ? myRank : ranks.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return ranks.size() + (myRank == null ? 0 : 1);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_bet_class_user_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        BetRank item = getItem(position);
        holder.tvNickName.setText(item.nick);
        // For example, completeNum 4 with runNum 10 shows "4/10" and a bar at 4 of 10. With runNum
        // 0 the text reads "4/0" and the bar's maximum is 0.
        holder.tvProgressDesc.setText(item.completeNum + "/" + runNum);
        holder.sbProgress.setMax(runNum);
        holder.sbProgress.setProgress(item.completeNum);
        // Disabled so the bar only shows progress and cannot be dragged.
        holder.sbProgress.setEnabled(false);
        ImageLoader.display(item.faceUrl, holder.ivUserAvatar);
        // Rows are reused, so the background and text are reset before the branches below; without
        // this, a recycled medal row would keep its medal.
        holder.tvRank.setBackgroundResource(0);
        // A rank of 0 shows "-".
        holder.tvRank.setText(item.rank == 0 ? "-" : String.valueOf(item.rank));
        // The user's row shows "我" even when its rank is 1 to 3, so it never gets a medal.
        if (myRank != null && position == 0) {
            holder.tvRank.setText("我");
        } else if (item.rank == 1) {
            medal(holder.tvRank, R.drawable.ico_bet_medal_gold_v2);
        } else if (item.rank == 2) {
            medal(holder.tvRank, R.drawable.ico_bet_medal_silver_v2);
        } else if (item.rank == 3) {
            medal(holder.tvRank, R.drawable.ico_bet_medal_bronze_v2);
        }
    }

    /**
     * A medal row shows only the drawable, with its text cleared.
     */
    private static void medal(TextView tvRank, int drawable) {
        tvRank.setText("");
        tvRank.setBackgroundResource(drawable);
    }

    public static class VH extends RecyclerView.ViewHolder {
        final TextView tvRank;
        final TextView tvNickName;
        final TextView tvProgressDesc;
        final SeekBar sbProgress;
        final ImageView ivUserAvatar;

        VH(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tvRank);
            tvNickName = itemView.findViewById(R.id.tvNickName);
            tvProgressDesc = itemView.findViewById(R.id.tvProgressDesc);
            sbProgress = itemView.findViewById(R.id.sbProgress);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
        }
    }
}
