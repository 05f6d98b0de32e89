/*
 * Grid layout manager whose span lookup can stretch chosen items across a whole row. Items are
 * picked either by fixed adapter positions or by item class through a MultiTypeAdapter. Either the
 * four-argument constructor or configureSpanSizes installs the lookup, and each call replaces any
 * earlier lookup.
 */
package co.evterix.app.widget.adapter.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import co.evterix.app.widget.adapter.MultiTypeAdapter.MultiTypeAdapter;

public class GridLayoutManagerEx extends GridLayoutManager {

    public GridLayoutManagerEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutManagerEx(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManagerEx(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public GridLayoutManagerEx(Context context, int spanCount, int[] spanPositions) {
        super(context, spanCount);
        setSpanSizeLookup(new ItemSpanSizeLookup(spanPositions));
    }

    public void configureSpanSizes(Class<?>[] spanItemTypes, MultiTypeAdapter adapter){
        setSpanSizeLookup(new ItemSpanSizeLookup(spanItemTypes, adapter));

    }


    //当前条目要占的比重
    public class ItemSpanSizeLookup extends SpanSizeLookup {
        private int[] spanPositions;
        private Class<?>[] itemTypes;
        private MultiTypeAdapter adapter;

        public ItemSpanSizeLookup(int[] spanPositions) {
            this.spanPositions = spanPositions;

        }

        public ItemSpanSizeLookup(Class<?>[] itemTypes, MultiTypeAdapter adapter) {
            this.itemTypes = itemTypes;
            this.adapter = adapter;
        }


        /**
         * Fixed positions are checked before item types. A match returns the full span count, and
         * every other position takes one span. Example: with 2 spans and positions {0}, position 0
         * fills a row and positions 1 and 2 share the next. getSpanCount is read from the
         * enclosing manager, which is why this class is not static.
         */
        @Override
        public int getSpanSize(int position) {

            if (spanPositions != null) {
                for (int spanPos : spanPositions) {
                    if (position == spanPos) return getSpanCount();
                }
            }
            if (itemTypes != null && adapter != null) {
                for (Class<?> type : itemTypes) {
                    if (adapter.isItemOfType(position, type)) {
                        return getSpanCount();
                    }
                }
            }
            return 1;
        }
    }
}
