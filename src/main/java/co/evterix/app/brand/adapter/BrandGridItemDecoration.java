/*
 * Adds spacing around the brand detail list's shoe items. For each child view, it resolves the
 * owning child adapter and the index through BrandDetailAdapter. Two-column shoe cells get padding
 * on all sides, with a wider outer edge. Other shoe rows get only vertical spacing, and all
 * remaining rows get none.
 */
package co.evterix.app.brand.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.shoe.adapter.BrandShoesAdapter;

import app.util2.ScreenUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 品牌详情页商品网格中间间隔
 */
public class BrandGridItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public BrandGridItemDecoration() {
        super();
        // The default spacing is 16dp converted to pixels.
        this.space = ScreenUtils.dpToPx(16.0F);
    }

    public BrandGridItemDecoration(int space) {
        super();
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent, @NotNull RecyclerView.State state) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> parentAdapter = parent.getAdapter();
        // For any other adapter type, outRect is left untouched.
        if (parentAdapter instanceof BrandDetailAdapter) {
            BrandDetailAdapter adapter = (BrandDetailAdapter) parent.getAdapter();

            int i = parent.getChildLayoutPosition(view);
            RecyclerView.Adapter childAdapter = adapter.getAdapterForPosition(i);
            int j = adapter.getChildPosition(i);

            // In a view-type-0 shoe item, odd indices get the full space on the left and even
            // indices get it on the right. With space 16, the outer edges get 16 and two
            // neighbouring cells get 8+8=16 between them.
            if (childAdapter instanceof BrandShoesAdapter && childAdapter.getItemViewType(j) == 0) {
                if (j % 2 == 1) {
                    outRect.set(space, space / 2, space / 2, space / 2);
                } else {
                    outRect.set(space / 2, space / 2, space, space / 2);
                }
                return;
            }

            // Other shoe rows, such as header and footer, get only half the space above and below.
            if (childAdapter instanceof BrandShoesAdapter) {
                outRect.set(0, space / 2, 0, space / 2);
                return;
            }

            outRect.set(0, 0,0 ,0);
        }
    }
}
