package app.base.feed.list.adapter;

import android.content.Context;

import app.feed.ui.FeedListView;

import co.evterix.feed.ui.vh.IVH;

import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

/**
 * The feed lists' adapter: rows are IVH, shown for one list page (FeedListView). In edit mode a
 * row's taps don't open the feed.
 */
public abstract class BaseFeedListAdapter extends ListRecyclerViewAdapter<IVH, FooterView> {

    protected final FeedListView feedListView;
    protected boolean editMode;

    public BaseFeedListAdapter(Context context, FeedListView feedListView) {
        super(context);
        this.feedListView = feedListView;
    }

    public FeedListView getFeedListView() {
        return feedListView;
    }

    public boolean isEditMode() {
        return editMode;
    }
}
