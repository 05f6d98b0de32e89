/*
 * Flattens a shoe list into one mixed list: a header marker, the shoes, then a footer marker. The
 * view type is chosen from each element's class, and each bind fills its row by the same test.
 */
package co.evterix.shoe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util2.ImageLoader;
import co.evterix.shoe.R;
import co.evterix.shoe.activity.ShoeDetailActivityV2;
import co.evterix.shoe.bean.Shoe;
import com.grouter.GRouter;

/**
 * A brand's shoes on its page: a title row, one cell a shoe (view type 0, opening the shoe in the
 * shoe store) and a last row opening the shoe store.
 */
public class BrandShoesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * An empty marker: only its class matters, telling the adapter which row is the title and
     * which is the last row.
     */
    public static class HeaderItem {
    }

    public static class FooterItem {
    }

    private final Context context;
    private final List<Object> items = new ArrayList<>();

    public BrandShoesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces everything. With an empty list the adapter still shows two rows, the header at 0
     * and the footer at 1.
     */
    public void setData(List<Shoe> shoes) {
        items.clear();
        items.add(new HeaderItem());
        items.addAll(shoes);
        items.add(new FooterItem());
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Header is 1, footer is 2, anything else is 0. For example, three shoes give the types 1,
        // 0, 0, 0, 2.
        return item instanceof HeaderItem ? 1 : item instanceof FooterItem ? 2 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 both get a bare TextView, since binding them only sets text.
        View view = viewType == 0 ? LayoutInflater.from(context).inflate(R.layout.shoe_card_recommend_item, parent, false)
                : new TextView(context);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof Shoe) {
            Shoe shoe = (Shoe) item;
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(shoe.brandName + " " + shoe.shoeName);
            ImageLoader.display(shoe.coverImg, (ImageView) holder.itemView.findViewById(R.id.iv_cover));
            // FLAG_ACTIVITY_NEW_TASK lets this start work when the adapter's context is not an
            // activity.
            holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, ShoeDetailActivityV2.class)
                    .putExtra("shoe_id", shoe.shoeId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        } else if (item instanceof HeaderItem) {
            ((TextView) holder.itemView).setText(R.string.shoe_brand_shoes);
        } else {
            ((TextView) holder.itemView).setText(R.string.shoe_more);
            // Header and footer have separate view types, so a header view never carries this
            // listener over from a reused footer.
            holder.itemView.setOnClickListener(v -> GRouter.getInstance().startActivity(v.getContext(), "priradex://shoe_brand"));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
