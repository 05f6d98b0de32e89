// Stand-in for PullUpSwipeRefreshLayout's ListViewV2 (com.thejoyrun.pullupswiperefreshlayout.list.ListViewV2),
// which no registry serves: the ListView inside a SwipeRefreshListView.
package com.thejoyrun.pullupswiperefreshlayout.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ListView;

import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;

public class ListViewV2 extends ListView {

    public ListViewV2(Context context) {
        super(context);
    }

    public void addFooterItem(View view) {
        addFooterView(view);
    }

    /** Shows emptyView over the list while the list has no rows. */
    public void setListEmptyView(View emptyView) {
        ViewGroup host = (ViewGroup) getParent().getParent();
        if (emptyView.getParent() == null) {
            host.addView(emptyView);
        }
        setEmptyView(emptyView);
    }

    /** Where the rows stood at the last report: each layout reports too, with the rows unmoved. */
    private int lastFirst = -1;
    private int lastTop;

    /** Asks for the next page once the rows are scrolled so far that the last one is in view. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int first = getFirstVisiblePosition();
        int top = getChildCount() > 0 ? getChildAt(0).getTop() : 0;
        boolean moved = lastFirst >= 0 && (first != lastFirst || top != lastTop);
        lastFirst = first;
        lastTop = top;
        if (moved && getChildCount() > 0 && !canScrollVertically(1) && getParent() instanceof PullUpSwipeRefreshLayout) {
            ((PullUpSwipeRefreshLayout) getParent()).onScrolledToBottom();
        }
    }
}
