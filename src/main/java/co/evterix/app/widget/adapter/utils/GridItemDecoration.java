/*
 * Adds spacing around grid cells so that the outer edges get a full gap and the edge between two
 * columns gets two halves.
 */
package co.evterix.app.widget.adapter.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ScreenUtils;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int index = parent.getChildLayoutPosition(view);
        // A cell is treated as the last column when index+1 is a multiple of the span count. With
        // 3 columns, indexes 2 and 5 get a half left gap and a full right gap, and other cells get
        // the reverse. The layout manager must be a GridLayoutManager, or the cast above fails.
        if ((index + 1) % column == 0) {
            outRect.set(spacing / 2, spacing / 2, spacing, spacing / 2);
        } else {
            outRect.set(spacing, spacing / 2, spacing / 2, spacing / 2);
        }

    }

    public GridItemDecoration() {
        spacing = ScreenUtils.dpToPx(16.0F);
    }

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;

    }

}
