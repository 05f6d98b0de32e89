package co.evterix.feed.ui.vh;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

import app.base.feed.list.adapter.BaseFeedListAdapter;
import app.util2.ScreenUtils;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.feed.ui.adapter.FeedsAdapter;

import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

/**
 * A row of the feed lists. It keeps the adapter that made it (null for the plain rows) and, through
 * viewRef, that adapter's list page.
 */
public class IVH extends ListRecyclerViewAdapter.BaseViewHolder {

    private final BaseFeedListAdapter adapter;
    public WeakReference<Object> viewRef;

    public IVH(View itemView, BaseFeedListAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.viewRef = new WeakReference<>(adapter != null ? adapter.getFeedListView() : null);
    }

    public BaseFeedListAdapter getAdapter() {
        return adapter;
    }

    /** The adapter as the feed list it is; null for the plain rows. */
    public FeedsAdapter getFeedAdapter() {
        return (FeedsAdapter) adapter;
    }

    /** Reports that a feed's detail was opened from this row by a tap on clickType. */
    public void trackFeedDetailClick(long fid, String clickType) {
        new AnalyticsManager.Builder()
                .property("动态id", String.valueOf(fid))
                .property("点击位置", clickType)
                .buildTrack("社区-动态详情");
    }

    public void onEventFeedDetail(long fid) {
        trackFeedDetailClick(fid, "");
    }

    public int dpToPx(int dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
