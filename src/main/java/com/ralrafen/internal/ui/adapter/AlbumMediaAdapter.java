/*
 * Draws an album's items as square cells. Each cell's check badge shows the item's place in the
 * shared SelectedItemCollection. An optional camera cell at position 0 shifts every item one
 * place. A tap on a check goes through onCheck, which changes the collection, redraws the grid and
 * reports to the CheckStateListener. Taps on a thumbnail or the camera cell go to the other
 * registered listeners, any of which may be left null.
 */
package com.ralrafen.internal.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.internal.model.SelectedItemCollection;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.base.R;

/**
 * The grid of an album: square thumbnails, each with a check that shows its place in the
 * selection; the camera cell comes first in the "all" album when capture is on.
 */
public class AlbumMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_CAPTURE = 1;
    private static final int VIEW_TYPE_MEDIA = 2;

    private final Context mContext;
    private final SelectedItemCollection mSelectedCollection;
    private final Album mAlbum;
    private final int mSpanCount;
    /**
     * Filled by setItems. When the camera cell shows, an index here is one less than the grid
     * position.
     */
    private final List<Item> mItems = new ArrayList<>();
    private CheckStateListener mCheckStateListener;
    private OnMediaClickListener mOnMediaClickListener;
    private OnPhotoCapture mOnPhotoCapture;

    public AlbumMediaAdapter(Context context, SelectedItemCollection selectedCollection, Album album, int spanCount) {
        mContext = context;
        mSelectedCollection = selectedCollection;
        mAlbum = album;
        mSpanCount = spanCount;
    }

    public void setItems(List<Item> items) {
        // Clears and copies, so the caller's list can change afterwards without affecting the
        // grid.
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void registerCheckStateListener(CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        mOnMediaClickListener = listener;
    }

    public void registerOnPhotoCapture(OnPhotoCapture listener) {
        mOnPhotoCapture = listener;
    }

    private boolean showCapture() {
        // Read at each call, so the camera cell follows the spec's current value.
        return SelectionSpec.getInstance().capture && mAlbum.isAll();
    }

    @Override
    public int getItemCount() {
        // With 10 items and the camera cell shown, this is 11.
        return mItems.size() + (showCapture() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showCapture() && position == 0 ? VIEW_TYPE_CAPTURE : VIEW_TYPE_MEDIA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Splits the parent's width evenly. Before layout the parent's width is 0, so the screen
        // width is used instead. At 1080 px and 4 columns, each side is 270 px.
        int side = parent.getWidth() > 0 ? parent.getWidth() / mSpanCount
                : parent.getResources().getDisplayMetrics().widthPixels / mSpanCount;
        FrameLayout cell = new FrameLayout(mContext);
        cell.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        // A 2 px inset on each side leaves gaps between thumbnails.
        cell.setPadding(2, 2, 2, 2);
        if (viewType == VIEW_TYPE_CAPTURE) {
            TextView capture = new TextView(mContext);
            capture.setGravity(Gravity.CENTER);
            capture.setText(R.string.matisse_capture);
            capture.setBackgroundColor(Color.DKGRAY);
            capture.setTextColor(Color.WHITE);
            cell.addView(capture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            cell.setOnClickListener(v -> {
                if (mOnPhotoCapture != null) {
                    mOnPhotoCapture.capture();
                }
            });
            // ViewHolder is abstract, hence the empty subclass; this cell needs no binding.
            return new RecyclerView.ViewHolder(cell) {
            };
        }
        return new MediaViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The camera cell has nothing to bind.
        if (!(holder instanceof MediaViewHolder)) {
            return;
        }
        MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        // Removes the camera offset: with the camera cell shown, position 3 reads item 2.
        Item item = mItems.get(position - (showCapture() ? 1 : 0));
        Glide.with(mContext).load(item.getContentUri()).centerCrop().into(mediaHolder.thumbnail);
        int checkedNum = mSelectedCollection.checkedNumOf(item);
        mediaHolder.check.setText(checkedNum > 0 ? String.valueOf(checkedNum) : "");
        // The selected state makes the badge show its checked oval.
        mediaHolder.check.setSelected(checkedNum > 0);
        mediaHolder.thumbnail.setOnClickListener(v -> {
            if (mOnMediaClickListener != null) {
                // Passes the adapter position at click time, which counts the camera cell.
                mOnMediaClickListener.onMediaClick(mAlbum, item, holder.getAdapterPosition());
            }
        });
        // Listeners are set on every bind, so a reused cell always acts on the item it now shows.
        mediaHolder.check.setOnClickListener(v -> onCheck(item));
    }

    private void onCheck(Item item) {
        boolean isClick;
        if (mSelectedCollection.isSelected(item)) {
            mSelectedCollection.remove(item);
            isClick = false;
        } else if (mSelectedCollection.maxSelectableReached()) {
            Toast.makeText(mContext, mContext.getString(R.string.matisse_error_over_count,
                    SelectionSpec.getInstance().maxSelectable), Toast.LENGTH_SHORT).show();
            // Returns before any redraw or callback, so a refused pick changes nothing.
            return;
        } else {
            mSelectedCollection.add(item);
            isClick = true;
        }
        // The whole grid redraws because one unpick renumbers others. With A, B and C picked,
        // unpicking A turns B into 1 and C into 2.
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            // Called after the collection has changed, so the listener sees the new selection.
            mCheckStateListener.onUpdate(item, isClick);
        }
    }

    /**
     * Not static, so it can reach mContext. The thumbnail is added before the check, so the check
     * draws on top.
     */
    private class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView check;

        MediaViewHolder(FrameLayout cell) {
            super(cell);
            thumbnail = new ImageView(mContext);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setBackgroundColor(Color.LTGRAY);
            cell.addView(thumbnail, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // 24 dp in pixels; the margins below are a quarter of this, 6 dp.
            int size = (int) (24 * mContext.getResources().getDisplayMetrics().density);
            check = new TextView(mContext);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            GradientDrawable unchecked = new GradientDrawable();
            unchecked.setShape(GradientDrawable.OVAL);
            unchecked.setColor(Color.parseColor("#66000000"));
            unchecked.setStroke(2, Color.WHITE);
            GradientDrawable checked = new GradientDrawable();
            checked.setShape(GradientDrawable.OVAL);
            checked.setColor(Color.parseColor("#FF3A7BD5"));
            android.graphics.drawable.StateListDrawable states = new android.graphics.drawable.StateListDrawable();
            // The selected state goes first because the list uses the first matching entry, and
            // the empty state set matches every state.
            states.addState(new int[]{android.R.attr.state_selected}, checked);
            states.addState(new int[0], unchecked);
            check.setBackground(states);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            params.setMargins(size / 4, size / 4, size / 4, size / 4);
            cell.addView(check, params);
        }
    }

    /** Told each time an item is picked (isClick true) or unpicked. */
    public interface CheckStateListener {
        void onUpdate(Item item, boolean isClick);
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    public interface OnPhotoCapture {
        /**
         * Called when the camera cell is tapped.
         */
        void capture();
    }
}
