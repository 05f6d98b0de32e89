/*
 * Holds the pictures picked for a post, capped at MAX, and shows them followed by one add cell
 * while fewer than MAX are held. addImages drops whatever would go past the cap, replaceImages
 * clears the list first, and swapItemMoved reorders the pictures for a drag. Each delete button
 * removes its picture by the holder's current position. getImages and getSelectedImages both
 * return the live list, so callers read and change the same data the adapter shows.
 */
package co.evterix.feed.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.feed.R;

/**
 * The post screen's row of pictures (at most 9), each with its delete button, and after them an
 * "add" cell while there is room, which asks the listener for more.
 */
public class PostFeedImageAdapter extends RecyclerView.Adapter<PostFeedImageAdapter.VH> {
    public static final int MAX = 9;

    public interface OnAddImageListener {
        void onAddImageClick();
    }

    private final Context context;
    private final OnAddImageListener listener;
    private final List<FeedEditImage> images = new ArrayList<>();

    public PostFeedImageAdapter(Context context, OnAddImageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public List<FeedEditImage> getImages() {
        return images;
    }

    public List<FeedEditImage> getSelectedImages() {
        return images;
    }

    public void addImage(FeedEditImage image) {
        addImages(Collections.singletonList(image));
    }

    /**
     * Pictures beyond the cap are skipped. With 7 held and 4 offered, the first 2 are added and
     * the last 2 dropped. A null list changes nothing and does not refresh the view.
     */
    public void addImages(List<FeedEditImage> list) {
        if (list == null) return;
        for (FeedEditImage image : list) {
            if (images.size() < MAX) images.add(image);
        }
        notifyDataSetChanged();
    }

    public void replaceImages(List<FeedEditImage> list) {
        images.clear();
        addImages(list);
    }

    /**
     * Removing and then inserting moves one item and shifts the ones between; for example, [a,b,c]
     * moved from 0 to 2 gives [b,c,a]. Out-of-range indexes are ignored, and that includes the add
     * cell's position.
     */
    public void swapItemMoved(int from, int to) {
        if (from < 0 || to < 0 || from >= images.size() || to >= images.size()) return;
        images.add(to, images.remove(from));
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell until the cap is reached. For example, 3 pictures give 4
        // cells and 9 give 9.
        return images.size() < MAX ? images.size() + 1 : images.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_post_feed_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Positions past the pictures belong to the add cell. With fewer than MAX pictures, that
        // is only the last position.
        boolean add = position >= images.size();
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.image.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            holder.itemView.setOnClickListener(v -> listener.onAddImageClick());
            return;
        }
        // Holders are reused, so a picture cell must drop any add listener it carried while it was
        // an add cell.
        holder.itemView.setOnClickListener(null);
        FeedEditImage image = images.get(position);
        Glide.with(context).load(new File(image.getEditedPath())).into(holder.image);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time, not at bind time, because earlier deletes shift
            // rows. -1 and stale indexes fail the range check. A full refresh is used because
            // removing a picture can also bring back the add cell.
            int at = holder.getAdapterPosition();
            if (at >= 0 && at < images.size()) {
                images.remove(at);
                notifyDataSetChanged();
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;
        final View add;

        VH(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
            delete = itemView.findViewById(R.id.iv_delete);
            add = itemView.findViewById(R.id.tv_add);
        }
    }
}
