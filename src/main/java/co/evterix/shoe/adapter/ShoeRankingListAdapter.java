/*
 * Binds one ranking row per ShoeNews. The place shown is only the position plus one, so the order
 * comes from the caller's list. A tap opens the shoe's detail through the routing centre.
 */
package co.evterix.shoe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.evterix.shoe.R;
import co.evterix.shoe.bean.ShoeNews;
import com.grouter.GActivityCenter;

/**
 * The ranking of one shoe type: place, name and score of each shoe; a tapped shoe opens its page.
 */
public class ShoeRankingListAdapter extends RecyclerView.Adapter<ShoeRankingListAdapter.Holder> {
    private final Context context;
    private List<ShoeNews> list = new ArrayList<>();

    public ShoeRankingListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes the rows.
     */
    public List<ShoeNews> getList() {
        return list;
    }

    /**
     * The type name is not used, and the list is held without copying.
     */
    public void setList(List<ShoeNews> list, String shoeTypeName) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_shoe_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShoeNews shoe = list.get(position);
        // Places start at 1, so the first row shows 1.
        holder.rank.setText(String.valueOf(position + 1));
        // When the brand is missing the name shows alone; otherwise brand and name are joined by a
        // space.
        holder.name.setText(shoe.brandName == null ? shoe.shoeName : shoe.brandName + " " + shoe.shoeName);
        // String.valueOf prints the score as it is, with no rounding or format applied here.
        holder.score.setText(String.valueOf(shoe.avgScore));
        // The context given at construction starts the activity, not the row's own context.
        holder.itemView.setOnClickListener(v -> GActivityCenter.ShoeDetailActivityV2().shoeid(shoe.shoeId).start(context));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView name;
        final TextView score;

        Holder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.tv_rank);
            name = itemView.findViewById(R.id.tv_shoe_name);
            score = itemView.findViewById(R.id.tv_score);
        }
    }
}
