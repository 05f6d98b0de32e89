package co.evterix.shoe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.shoe.R;
import co.evterix.shoe.bean.Shoe;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand's shoes, one row each: the cover, the name and the average score.
 */
public class BrandShoesAdapter extends RecyclerView.Adapter<BrandShoesAdapter.ShoeHolder> {
    private final Context context;
    private final List<Shoe> shoes = new ArrayList<>();

    public BrandShoesAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Shoe> data) {
        shoes.clear();
        shoes.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShoeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShoeHolder(LayoutInflater.from(context).inflate(R.layout.item_shoeproduct_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShoeHolder holder, int position) {
        Shoe shoe = shoes.get(position);
        holder.name.setText(shoe.getShoeName());
        holder.score.setText(String.valueOf(shoe.getAvgScore()));
        Glide.with(context).load(shoe.getCoverImg()).into(holder.cover);
    }

    @Override
    public int getItemCount() {
        return shoes.size();
    }

    static class ShoeHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView score;

        ShoeHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_shoe);
            name = itemView.findViewById(R.id.tv_shoe_name);
            score = itemView.findViewById(R.id.tv_shoe_score);
        }
    }
}
