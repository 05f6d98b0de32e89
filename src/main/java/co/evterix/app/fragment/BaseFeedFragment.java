package co.evterix.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import app.photo.FeedPage;
import app.progress.DialogMessenger;
import co.evterix.app.domain.Feed;
import co.evterix.app.eventbus.LikeChangeEvent;
import co.evterix.app.ui.BaseFragment;
import co.evterix.feed.R;
import co.evterix.feed.ui.adapter.follow.FeedsAdapterV2;
import co.evterix.feed.viewmodel.FeedViewModelV2;

/**
 * A page with a feed list: pull to refresh, load more at the end, and the rows of FeedsAdapterV2,
 * which like and unlike through this page's FeedViewModelV2 and show the "feed_like" result.
 * Subclasses load the pages.
 */
public abstract class BaseFeedFragment extends BaseFragment implements FeedPage,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected FeedViewModelV2 viewModel;
    protected FeedsAdapterV2 feedsAdapter;
    protected SwipeRefreshLayout swipeLayout;
    protected RecyclerView recyclerView;
    /** Set once a first result (or error) has arrived, so that resuming does not load again. */
    protected boolean loaded;
    private DialogMessenger loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FeedViewModelV2.class);
        feedsAdapter = new FeedsAdapterV2(this);
        // A like or its cancel that the server took shows on the rows of that feed.
        LiveEventBus.get("feed_like", LikeChangeEvent.class).observe(this, likeEvent -> {
            List<Feed> feeds = feedsAdapter.getData();
            for (int i = 0; i < feeds.size(); i++) {
                Feed feed = feeds.get(i);
                if (feed.fid == likeEvent.getFid()) {
                    feed.hasliked = likeEvent.isLiked() ? 1 : 0;
                    feed.likestotal += likeEvent.isLiked() ? 1 : -1;
                    feedsAdapter.notifyItemChanged(i + feedsAdapter.getHeaderLayoutCount());
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_feed_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (loadingDialog == null) {
            loadingDialog = new DialogMessenger(getContext());
        }
        swipeLayout = view.findViewById(R.id.swipe_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(feedsAdapter);
        feedsAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMoreRequested() {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public FeedsAdapterV2 getFeedAdapter() {
        return feedsAdapter;
    }

    public SwipeRefreshLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public FeedViewModelV2 getFeedViewModel() {
        return viewModel;
    }

    public void setLoadingDialog(DialogMessenger loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public DialogMessenger getProgressToastView() {
        return loadingDialog;
    }

    /** Whether this is the page a tab opens on. */
    public boolean isDefaultPage() {
        return true;
    }

    /** The list's name in the statistics. */
    public String getTitle() {
        return "";
    }

    public String getPageName() {
        return getTitle();
    }

    @Override
    public String getPageTitle() {
        return getPageName();
    }
}
