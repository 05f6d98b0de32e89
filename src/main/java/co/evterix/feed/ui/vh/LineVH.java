/*
 * Holds a spacer row inflated from feed_space with no adapter; callers set its top margin and
 * padding for each position.
 */
package co.evterix.feed.ui.vh;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.evterix.feed.R;
import co.evterix.feed.ui.adapter.FeedsAdapter;

import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.util2.ScreenUtils;

/**
 * 分割线视图
 */
@Deprecated
public class LineVH extends IVH {

    public LineVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.feed_space, parent, false), null);
    }


    /**
     * 10dp converted to pixels once per instance.
     */
    private int padding = ScreenUtils.dpToPx(10.0F);

    public void checkSpacing(ListRecyclerViewAdapter adapter, int position) {
        if (position >= 0 && adapter.getListCount() > position) {
            if (adapter.getItemViewType(position) == 4) {
            }
        }
    }

    public void resetPadding() {
        itemView.setPadding(0, 0, 0, 0);
    }

    /**
     * Checks the item just above: type 6 or 4 sets a 10dp top margin, and any other type, or
     * position 0, sets none. E.g. position 3 checks type 2. Requires MarginLayoutParams.
     */
    public void updateTopMargin(FeedsAdapter adapter, int position) {
        int depeciatedPosition = position - 1;
        if (depeciatedPosition >= 0) {
            int itemViewType = adapter.getItemViewType(depeciatedPosition);
            if (itemViewType == 6 || itemViewType == 4) {
                ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin = padding;
                return;
            }
        }
        ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin = 0;
    }

    public void applyTopPadding() {
        itemView.setPadding(0, padding, 0, 0);
    }
}
