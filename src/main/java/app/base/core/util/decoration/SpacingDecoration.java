/*
 * Gives each RecyclerView row an offset along the list's direction, so rows get a gap between them
 * and separate leading and trailing margins; instances come from the static create factory.
 */
package app.base.core.util.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a list's rows along its orientation (1 vertical, 0 horizontal): space between two rows,
 * start before the first and end after the last.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int start;
    private final int end;
    private final int orientation;

    private SpacingDecoration(int space, int start, int end, int orientation) {
        this.space = space;
        this.start = start;
        this.end = end;
        this.orientation = orientation;
    }

    public static SpacingDecoration create(int space, int start, int end, int orientation) {
        return new SpacingDecoration(space, start, end, orientation);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With space 8, start 16, end 24 and three rows: row 0 gets 16 before, row 1 gets 8
        // before, and row 2 gets 8 before and 24 after; a single row gets both start and end.
        int before = position == 0 ? start : space;
        int after = position == count - 1 ? end : 0;
        // Any orientation value other than VERTICAL is laid out as horizontal.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
