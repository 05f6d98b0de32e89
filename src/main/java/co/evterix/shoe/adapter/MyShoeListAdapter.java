/*
 * Shows the user's shoes one row per shoe through UserShoeListVh. The click type fixed at
 * construction decides whether a tap hands the shoe's id to the listener or opens the paged detail
 * with the whole list serialised as JSON.
 */
package co.evterix.shoe.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.grouter.ActivityBuilder;

import java.util.ArrayList;
import java.util.List;

import co.evterix.shoe.adapter.vh.UserShoeListVh;
import co.evterix.shoe.bean.UserShoe;

/**
 * The rows of the shoe cabinet. A tapped shoe opens its detail ("shoe_myshoe", paged over the
 * list) in look mode, or goes to the listener in choice mode.
 */
public class MyShoeListAdapter extends RecyclerView.Adapter<UserShoeListVh> {
    private final String itemClickType;
    private final OnShoeClickListener listener;
    private List<UserShoe> userShoes = new ArrayList<>();

    public MyShoeListAdapter(String itemClickType, OnShoeClickListener listener) {
        this.itemClickType = itemClickType;
        this.listener = listener;
    }

    public void setUserShoes(List<UserShoe> userShoes) {
        // The list is kept, not copied, so later changes to it show only after another notify.
        this.userShoes = userShoes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserShoeListVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserShoeListVh(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull UserShoeListVh holder, int position) {
        UserShoe shoe = userShoes.get(position);
        holder.bind(shoe, position);
        holder.setOnItemClickListener(() -> {
            // Any click type other than this exact string, null included, leads to the detail
            // screen. The listener is used only here.
            if ("click_shoe_to_choice".equals(itemClickType)) {
                listener.onShoeClick(shoe.getUserShoeId());
            } else {
                new ActivityBuilder("shoe_myshoe")
                        .put("user_shoe_list", new Gson().toJson(userShoes))
                        .put("user_shoe_list_position", userShoes.indexOf(shoe))
                        .start(holder.itemView.getContext());
            }
        });
    }

    @Override
    public int getItemCount() {
        return userShoes.size();
    }

    public interface OnShoeClickListener {
        void onShoeClick(int userShoeId);
    }
}
