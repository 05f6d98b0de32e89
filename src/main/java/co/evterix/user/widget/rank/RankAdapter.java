/*
 * Binds a ranking list to item_ranking_normal rows. setRanks replaces the whole list and the
 * current user's entry, then redraws every row. Each bind fills the text and a thumbnail, chooses
 * between the numeric rank and a medal image, and colours the name by comparing the row's uid with
 * the user's entry.
 */
package co.evterix.user.widget.rank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import app.upload.ImageUrlUtils;
import app.util2.ResourceUtils;
import co.evterix.user.R;
import co.evterix.user.bean.rank.RankData;

/**
 * The ranking's rows: the first three places show a medal in place of the number, and the user's
 * own row has its name in green.
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankVH> {
    /**
     * Medal for rank 1, 2 and 3, looked up at index rank - 1.
     */
    private static final int[] MEDALS = {R.drawable.icon_rank_one, R.drawable.icon_rank_two, R.drawable.icon_rank_three};
    private final List<RankData> ranks = new ArrayList<>();
    private RankData myRank;

    /**
     * The entries are copied into ranks, so later changes to the caller's list don't show until
     * the next setRanks. mine may be null, and then no row is highlighted.
     */
    public void setRanks(List<RankData> list, RankData mine) {
        ranks.clear();
        ranks.addAll(list);
        myRank = mine;
        notifyDataSetChanged();
    }

    @Override
    public RankVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(RankVH holder, int position) {
        RankData item = ranks.get(position);
        holder.name.setText(item.name);
        holder.from.setText(item.from);
        holder.content.setText(item.content);
        holder.rank.setText(String.valueOf(item.rank));
        holder.icon.setImageURI(ImageUrlUtils.appendThumbVersion(item.url, "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"));
        // Ranks outside 1..3, such as 0 or 4, keep the number. superTip then becomes INVISIBLE
        // rather than GONE, so it still takes its space in the row.
        boolean medal = item.rank >= 1 && item.rank <= 3;
        holder.rank.setVisibility(medal ? View.GONE : View.VISIBLE);
        holder.superTip.setVisibility(medal ? View.VISIBLE : View.INVISIBLE);
        if (medal) {
            holder.superTip.setImageResource(MEDALS[item.rank - 1]);
        }
        // Rows match the user's entry by uid, not by object. Visibility and colour are set in both
        // branches because a recycled holder keeps the state of the row it last showed.
        boolean mine = myRank != null && myRank.uid == item.uid;
        holder.name.setTextColor(ResourceUtils.getColor(mine ? R.color.green : R.color.TextPrimary));
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    static class RankVH extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView rank;
        final ImageView superTip;
        final TextView name;
        final TextView from;
        final TextView content;

        RankVH(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            rank = itemView.findViewById(R.id.rank);
            superTip = itemView.findViewById(R.id.superTip);
            name = itemView.findViewById(R.id.name);
            from = itemView.findViewById(R.id.from);
            content = itemView.findViewById(R.id.content);
        }
    }
}
