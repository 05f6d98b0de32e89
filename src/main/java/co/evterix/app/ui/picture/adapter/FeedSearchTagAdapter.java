/*
 * Shows tag rows with the item_feed_tag_search layout. A tap goes through
 * FeedTagAdapter.chooseTag, which stores the tag and finishes the activity with it as the result.
 * setData takes the caller's list itself and redraws every row.
 */
package co.evterix.app.ui.picture.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.R;
import co.evterix.app.bean.FeedTagBean;
import co.evterix.app.ui.picture.adapter.vh.FeedTagSearchVh;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent tags in a row; a tapped one is chosen again.
 */
public class FeedSearchTagAdapter extends RecyclerView.Adapter<FeedTagSearchVh> {
    private final Activity activity;
    private List<FeedTagBean> tags = new ArrayList<>();

    public FeedSearchTagAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<FeedTagBean> tags) {
        // Must not be null, since getItemCount reads its size. The list is held by reference, not
        // copied.
        this.tags = tags;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FeedTagSearchVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedTagSearchVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_tag_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeedTagSearchVh holder, int position) {
        FeedTagBean bean = tags.get(position);
        holder.bind(bean);
        holder.itemView.setOnClickListener(v -> FeedTagAdapter.chooseTag(activity, bean));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
