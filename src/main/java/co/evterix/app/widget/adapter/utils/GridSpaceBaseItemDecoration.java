/*
 * Uses the same half-and-full gap scheme as the plain grid decoration with a fixed 16dp gap,
 * except that the first two positions get no offsets.
 */
package co.evterix.app.widget.adapter.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ScreenUtils;

public class GridSpaceBaseItemDecoration extends RecyclerView.ItemDecoration {
    private int space = ScreenUtils.dpToPx(16.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int index = parent.getChildLayoutPosition(view);
        // Positions 0 and 1 leave outRect as passed in. From index 2 on, the last-column test
        // works as in the grid decoration.
        if (index > 1) {//前两项不设置间距
            if ((index + 1) % column == 0) {
                outRect.set(space / 2, space / 2, space, space / 2);
            } else {
                outRect.set(space, space / 2, space / 2, space / 2);
            }
        }
    }
}
