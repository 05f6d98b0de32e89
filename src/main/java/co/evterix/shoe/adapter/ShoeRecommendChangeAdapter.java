/*
 * Fills one card per shoe from shoe_card_recommend_item with a title and cover, and opens the shoe
 * detail on tap. ShoeRecommendAdapter feeds it through setShoeNews.
 */
package co.evterix.shoe.adapter;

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
import co.evterix.shoe.bean.ShoeNews;

/** Shoes to take over from a worn one; a tapped shoe opens its page in the shoe store. */
public class ShoeRecommendChangeAdapter extends RecyclerView.Adapter<ShoeRecommendChangeAdapter.Holder> {
    private List<ShoeNews> shoeNews = new ArrayList<>();

    public void setShoeNews(List<ShoeNews> shoeNews) {
        // Keeps the given list itself and redraws every row.
        this.shoeNews = shoeNews;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shoe_card_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShoeNews shoe = shoeNews.get(position);
        // Brand and shoe name are joined by a space, or the name shows alone when the brand is
        // null.
        holder.title.setText(shoe.brandName == null ? shoe.shoeName : shoe.brandName + " " + shoe.shoeName);
        ImageLoader.display(shoe.coverImg, holder.cover);
        // The row's own context starts the detail and passes the shoe id under shoe_id, so the
        // started activity must read that key.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), ShoeDetailActivityV2.class).putExtra("shoe_id", shoe.shoeId)));
    }

    @Override
    public int getItemCount() {
        return shoeNews.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        /**
         * Looks up the cover and title once per holder, so binding does no view search.
         */
        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
