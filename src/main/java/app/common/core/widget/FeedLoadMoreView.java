package app.common.core.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import co.evterix.feed.R;

/** The feed lists' load-more row: loading, failed (tap to retry) or the end of the list. */
public class FeedLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.feed_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.feed_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.feed_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.feed_load_more_end;
    }
}
