/*
 * Binds the user's shoes in a RecyclerView, with one extra add cell after the last shoe. The
 * selection is kept as a userShoeId, not a position, so it still applies to a new list passed to
 * setShoes. A tap on a shoe stores its id, redraws every row and then tells the listener. A tap on
 * the add cell only tells the listener.
 */
package co.evterix.app.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.R;
import co.evterix.shoe.bean.UserShoe;

import app.util2.ImageLoader;

import java.util.List;

/**
 * The shoes to run in, then an "add" cell last. A tap on a shoe marks it as the selected one; a tap
 * on the add cell asks the listener to add a shoe.
 */
public class SelectShoeAdapter extends RecyclerView.Adapter<SelectShoeAdapter.ShoeHolder> {

    public interface OnShoeClickListener {
        void onAddShoe();

        void onShoeSelected(UserShoe shoe);
    }

    private final Context context;
    private List<UserShoe> shoes;
    /**
     * Stays 0 until set, so until then a shoe whose userShoeId is 0 is drawn as selected.
     */
    private int selectedUserShoeId;
    private OnShoeClickListener onShoeClickListener;

    public SelectShoeAdapter(Context context, List<UserShoe> shoes) {
        this.context = context;
        this.shoes = shoes;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must call a notify method
     * afterwards for the rows to change.
     */
    public void setShoes(List<UserShoe> shoes) {
        this.shoes = shoes;
    }

    /**
     * Only stores the id. The rows show it after the next bind.
     */
    public void setSelectedUserShoeId(int selectedUserShoeId) {
        this.selectedUserShoeId = selectedUserShoeId;
    }

    public void setOnShoeClickListener(OnShoeClickListener onShoeClickListener) {
        this.onShoeClickListener = onShoeClickListener;
    }

    @NonNull
    @Override
    public ShoeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShoeHolder(LayoutInflater.from(context).inflate(R.layout.item_select_shoe, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShoeHolder holder, int position) {
        // Position shoes.size() is the extra cell that getItemCount adds. For example, with 3
        // shoes, positions 0 to 2 are shoes and position 3 is the add cell.
        if (position == shoes.size()) {
            holder.name.setText(R.string.select_shoe_add);
            holder.cover.setImageResource(R.drawable.bg_select_shoe_add);
            // Holders are reused between rows, so the selected state and the click listener must
            // be reset here. Otherwise a former shoe row's highlight or selection action would
            // carry over to this cell.
            holder.itemView.setSelected(false);
            holder.itemView.setOnClickListener(v -> {
                if (onShoeClickListener != null) {
                    onShoeClickListener.onAddShoe();
                }
            });
            return;
        }
        UserShoe shoe = shoes.get(position);
        holder.name.setText(shoe.shoeName);
        ImageLoader.display(shoe.coverImg, holder.cover);
        holder.itemView.setSelected(shoe.userShoeId == selectedUserShoeId);
        holder.itemView.setOnClickListener(v -> {
            selectedUserShoeId = shoe.userShoeId;
            // Redrawing every row removes the highlight from the previously selected shoe. The
            // listener runs after the new id is stored, so it sees the new selection.
            notifyDataSetChanged();
            if (onShoeClickListener != null) {
                onShoeClickListener.onShoeSelected(shoe);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one for the add cell, so an empty list still shows one row.
        return shoes.size() + 1;
    }

    static class ShoeHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        ShoeHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_select_shoe_cover);
            name = itemView.findViewById(R.id.tv_select_shoe_name);
        }
    }
}
