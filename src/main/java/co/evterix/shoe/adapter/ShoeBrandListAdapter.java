/*
 * Shows brand cells of a fixed width and branches on the brand id at each bind. Two negative ids
 * are special cells with their own icon, text and route. Any other id shows the brand's logo and
 * name and takes no tap.
 */
package co.evterix.shoe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import java.util.ArrayList;
import java.util.List;

import app.util2.ImageLoader;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.ShoeBrand;

/**
 * The shoe brands, one cell each, the given width shared by the given number of columns: a brand's
 * logo and name. Brand id -1 is the custom-shoe cell (it opens the custom shoe screen), -2 the
 * "all brands" cell (it opens the brand list).
 */
public class ShoeBrandListAdapter extends RecyclerView.Adapter<ShoeBrandListAdapter.Holder> {
    private final int cellWidth;
    private List<ShoeBrand> brands = new ArrayList<>();

    public ShoeBrandListAdapter(int columns, int width) {
        // Integer division drops the remainder: 1080 across 4 columns gives 270, while 1000 across
        // 3 gives 333, leaving one pixel unused. Zero columns would throw.
        this.cellWidth = width / columns;
    }

    /**
     * Swaps the list without notifying, so nothing redraws until the caller notifies; setBrands
     * does both.
     */
    public void setData(List<ShoeBrand> brands) {
        this.brands = brands;
    }

    public void setBrands(List<ShoeBrand> brands) {
        setData(brands);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false);
        // This is set on the inflated layout params before the holder is returned, so every cell
        // has this width whatever the layout says.
        view.getLayoutParams().width = cellWidth;
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShoeBrand brand = brands.get(position);
        // The tips view is hidden for every brand, special cells included.
        holder.tips.setVisibility(View.GONE);
        if (brand.getBrandId() == -1) {
            holder.icon.setImageResource(R.drawable.bg_select_shoe_add);
            holder.name.setText(R.string.shoe_custom_add);
            holder.itemView.setOnClickListener(v -> {
                // The custom-shoe screen opens only when the visitor check returns false.
                if (!VisitorCheckHelper.checkVisitorLogin(v.getContext())) {
                    GRouter.getInstance().startActivity(v.getContext(), "priradex://shoe_user_define");
                }
            });
        } else if (brand.getBrandId() == -2) {
            holder.icon.setImageResource(R.drawable.bg_select_shoe_item);
            holder.name.setText(R.string.shoe_all_brands);
            holder.itemView.setOnClickListener(v -> GRouter.getInstance().startActivity(v.getContext(), "priradex://shoe_brand_list"));
        } else {
            ImageLoader.display(brand.getBrandIcon(), holder.icon);
            holder.name.setText(brand.getBrandName());
            // Clears any listener a recycled holder kept from a special cell, so ordinary brands
            // do nothing when tapped.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final View tips;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_brand);
            name = itemView.findViewById(R.id.tv_brand_name);
            tips = itemView.findViewById(R.id.iv_brand_tips);
        }
    }
}
