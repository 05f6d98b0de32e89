/*
 * A grid layout manager whose span sizes come from BrandDetailAdapter. Shoe grid items take one
 * span each, and every other row takes the full span count.
 */
package co.evterix.app.brand.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 品牌详情 RecyclerView LayoutManager
 * 动态改变每个Item的SpanSize
 */
public class BrandGridLayoutManager extends GridLayoutManager {
    public BrandGridLayoutManager(Context context, int spanCount, BrandDetailAdapter brandDetailAdapter) {
        super(context, spanCount);
        setSpanSizeLookup(new BrandSpanSizeLookup(brandDetailAdapter));
    }

    public class BrandSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        /**
         * With a null adapter, every position gets the full width.
         */
        private BrandDetailAdapter adapter;

        public BrandSpanSizeLookup(BrandDetailAdapter brandDetailAdapter) {
            this.adapter = brandDetailAdapter;
        }

        @Override
        public int getSpanSize(int position) {

            // Grid items take one column; everything else, including the brand header, takes the
            // full span count.
            if (adapter != null && adapter.isGridItem(position)) {
                return 1;
            }

            return BrandGridLayoutManager.this.getSpanCount();
        }
    }
}
