/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. It passes each step's old and
 * new positions to an OnItemSortListener, which must move the data itself.
 */
package com.ralrafen.internal.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Lets a horizontal strip of thumbnails be put in another order by dragging. */
public class ImageTouchHelperCallback extends ItemTouchHelper.Callback {

    private OnItemSortListener onItemSortListener;

    public void setOnItemSortListener(OnItemSortListener onItemSortListener) {
        this.onItemSortListener = onItemSortListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drags move left or right only, and no swipe directions are given.
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        if (onItemSortListener != null) {
            onItemSortListener.onItemSort(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returning true tells ItemTouchHelper the move is done, even when no listener is set.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface OnItemSortListener {
        /**
         * oldIndex is the dragged cell's position and newIndex the position of the cell it passes
         * over.
         */
        void onItemSort(int oldIndex, int newIndex);
    }
}
