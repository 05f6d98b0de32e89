/*
 * Holds its own list of items and keeps the RecyclerView in step, with a separate notification for
 * each single insert, removal and move. A tap on a cell's cross only reports the item to
 * OnDeleteListener. Taking the item out of the list is left to the listener, which must call
 * remove.
 */
package com.ralrafen.internal.ui.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrafen.internal.entity.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The strip of picked items under the grid; each has a cross that takes it out. */
public class BottomPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Item> mData = new ArrayList<>();
    private OnDeleteListener mOnDeleteListener;

    public void setNewData(List<Item> items) {
        mData.clear();
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<Item> getData() {
        // Returns the live list, so its order after drags can be read straight from here.
        return mData;
    }

    public void addData(Item item) {
        mData.add(item);
        // The new item is last, so only that position is announced.
        notifyItemInserted(mData.size() - 1);
    }

    public void remove(Item item) {
        int index = mData.indexOf(item);
        // An item that is not in the strip is ignored.
        if (index >= 0) {
            mData.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void swapItemMoved(int from, int to) {
        // Exchanges the two entries: A, B, C swapped at 0 and 1 becomes B, A, C.
        Collections.swap(mData, from, to);
        notifyItemMoved(from, to);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mOnDeleteListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 64 dp in pixels; the cross box below is a third of it.
        int side = (int) (64 * parent.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        ImageView thumbnail = new ImageView(parent.getContext());
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setBackgroundColor(Color.LTGRAY);
        cell.addView(thumbnail, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView delete = new TextView(parent.getContext());
        delete.setText("×");
        delete.setGravity(Gravity.CENTER);
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.parseColor("#99000000"));
        cell.addView(delete, new FrameLayout.LayoutParams(side / 3, side / 3, Gravity.TOP | Gravity.END));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Relies on the build order above: child 0 is the thumbnail and child 1 the cross.
        FrameLayout cell = (FrameLayout) holder.itemView;
        Item item = mData.get(position);
        Glide.with(cell.getContext()).load(item.getContentUri()).centerCrop().into((ImageView) cell.getChildAt(0));
        // Set again on each bind, so a reused cell deletes the item it now shows.
        cell.getChildAt(1).setOnClickListener(v -> {
            if (mOnDeleteListener != null) {
                mOnDeleteListener.onDelete(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnDeleteListener {
        void onDelete(Item item);
    }
}
