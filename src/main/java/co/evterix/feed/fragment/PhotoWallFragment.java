/*
 * Builds a three-column grid whose footer row takes the full width, then feeds it pages through
 * loadMore, which is called once when the view is made and again each time a scroll reaches the
 * bottom. Two fields are shared between loadMore and the callbacks it subscribes: loading, the
 * request in flight, and noMore, which an empty page sets. Each request starts after the fid of
 * the last photo shown, and results are handled on the main thread. setUid has to be called before
 * the view is made, because the first request reads uid; the request is unsubscribed when the view
 * goes away.
 */
package co.evterix.feed.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GActivityCenter;

import java.util.List;

import app.api.misc.ApiFactory;
import app.feed.api.FeedTimelineApi;
import co.evterix.feed.R;
import co.evterix.feed.activity.photo.PhotoWallAdapter;
import co.evterix.feed.bean.timeline.FeedImg;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A user's photos, three a row, a page at a time: the next page is asked for (after the last
 * photo's feed) when the list is scrolled to its end, until a page comes back empty. A photo
 * opens its feed.
 */
public class PhotoWallFragment extends Fragment {
    /**
     * Sent with every request; stays 0 if setUid was never called.
     */
    private int uid;
    private PhotoWallAdapter adapter;
    /**
     * The request in flight; while it is still subscribed, loadMore does nothing.
     */
    private Subscription loading;
    /**
     * Set from the size of each page that arrives and never reset to false by anything else, so
     * after an empty page the wall stops asking.
     */
    private boolean noMore;

    /**
     * Returns the fragment so the call can be chained where it is built.
     */
    public PhotoWallFragment setUid(int uid) {
        this.uid = uid;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_wall, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new PhotoWallAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer takes all three columns so it sits on its own row; each photo takes
                // one.
                return adapter.getItemViewType(position) == PhotoWallAdapter.TYPE_FOOTER ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            // A negative position is ignored; any other opens the feed that holds that photo.
            if (position >= 0) {
                GActivityCenter.FeedDetailActivity().fid(adapter.getImages().get(position).getFid()).start(getContext());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) turns false once the bottom is reached; onScrolled fires
                // many times there, and the guard in loadMore keeps it to one request.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        // The first page goes out at once, with a null lastFid because only the footer is shown.
        loadMore();
    }

    private void loadMore() {
        if (noMore || (loading != null && !loading.isUnsubscribed())) {
            return;
        }
        // For example, photos p1, p2, p3 and the footer give a size of 4, so index 2 is p3 and its
        // fid is the cursor; a size of 0 or 1 gives null, which asks for the first page.
        List<FeedImg> shown = adapter.getImages();
        // The footer stands last; the photo before it is the last one shown.
        Long lastFid = shown.size() > 1 ? shown.get(shown.size() - 2).getFid() : null;
        // The footer shows loading before the request goes out; both the page and the error
        // callbacks set it back.
        adapter.setFooterState(true, "");
        loading = ApiFactory.create(FeedTimelineApi.class).getUserAlbums(uid, lastFid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FeedImg>>() {
                    @Override
                    public void onNext(List<FeedImg> images) {
                        // An empty page stops all later loads; its empty list is still passed to
                        // appendImages.
                        noMore = images.isEmpty();
                        adapter.setFooterState(false, "");
                        adapter.appendImages(images);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // noMore stays false on an error, so the next scroll to the bottom tries
                        // the same page again.
                        adapter.setFooterState(false, getString(R.string.feed_photo_load_failed));
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the callbacks could still reach the adapter and getString after the view is
        // gone.
        if (loading != null) {
            loading.unsubscribe();
        }
    }
}
