// Stand-in for PullUpSwipeRefreshLayout's ListRecyclerView (com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView),
// which no registry serves: the list inside a SwipeRefreshRecyclerView.
package com.thejoyrun.pullupswiperefreshlayout.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;

/** A vertical list that shows a footer row and an empty view for its ListRecyclerViewAdapter. */
public class ListRecyclerView extends RecyclerView {

    private View mEmptyView;
    private boolean mFooterViewShow;

    public ListRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
    }

    /** The empty view becomes the list's only row: it leaves a parent that holds it now, not mid-layout. */
    public void setListEmptyView(View emptyView) {
        if (emptyView != null && emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyView = emptyView;
        notifyAdapter();
    }

    public void removeEmptyView() {
        mEmptyView = null;
        notifyAdapter();
    }

    View getListEmptyView() {
        return mEmptyView;
    }

    void setFooterViewShow(boolean show) {
        mFooterViewShow = show;
        notifyAdapter();
    }

    boolean isFooterViewShow() {
        return mFooterViewShow;
    }

    private void notifyAdapter() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !canScrollVertically(1) && getParent() instanceof PullUpSwipeRefreshLayout) {
            ((PullUpSwipeRefreshLayout) getParent()).onScrolledToBottom();
        }
    }
}
