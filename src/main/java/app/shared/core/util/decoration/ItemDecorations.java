package app.shared.core.util.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear list: a gap between the items, the list's own margins before the first and
 * after the last item, and the same margin on both other sides.
 */
public class ItemDecorations {

    public static RecyclerView.ItemDecoration spacing(int between, int start, int end, int side) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int count = state.getItemCount();
                int before = position == 0 ? start : between / 2;
                int after = position == count - 1 ? end : between / 2;
                boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
                if (horizontal) {
                    outRect.set(before, side, after, side);
                } else {
                    outRect.set(side, before, side, after);
                }
            }
        };
    }
}
