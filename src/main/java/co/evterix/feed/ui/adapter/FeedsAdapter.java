/*
 * Flattens a list of feeds into rows, one FeedItemBase per text, video or image, and serves those
 * rows to BaseFeedListAdapter by position and view type. setFeeds rebuilds the row list from
 * scratch through buildFeedItems, which subclasses can override, and removeItemsOfType lets them
 * strip one type from a built list. Binding looks each row's feed up again by fid, so rows carry
 * only an id and a small payload. All video rows share one SingleVideoPlayerManager.
 */
package co.evterix.feed.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.feed.list.adapter.BaseFeedListAdapter;
import app.feed.ui.FeedListView;
import app.util2.ImageLoader;

import co.evterix.app.domain.Feed;
import co.evterix.app.bean.ImgText;
import co.evterix.feed.bean.feed.item.VideoItem;
import co.evterix.feed.ui.vh.IVH;
import co.evterix.feed.ui.vh.VideoVH;

import modules.video.player.manager.core.SingleVideoPlayerManager;

/**
 * The old feed list: each feed is cut into rows (FeedItemBase, one view type each) by
 * buildFeedItems, and subclasses drop or swap rows by type. Rows written so far: the feed's text
 * (type 2), its video (type 17) and one row per image (type 3).
 */
public class FeedsAdapter extends BaseFeedListAdapter {

    public static final int TYPE_TEXT = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_VIDEO = 17;

    /** One row of a feed. */
    public static class FeedItemBase {
        public long fid;
        public int viewType;

        public FeedItemBase(long fid, int viewType) {
            this.fid = fid;
            this.viewType = viewType;
        }
    }

    /** One image of a feed. */
    public static class ImageItem extends FeedItemBase {
        public String url;

        public ImageItem(long fid, String url) {
            super(fid, TYPE_IMAGE);
            this.url = url;
        }
    }

    protected List<Feed> feeds = new ArrayList<>();
    protected List<FeedItemBase> feedItems = new ArrayList<>();
    /** One video plays at a time in the list. */
    protected final SingleVideoPlayerManager videoPlayerManager = new SingleVideoPlayerManager();
    /** While set, a tap on a video row doesn't open the feed. */
    protected boolean busy;

    public FeedsAdapter(Activity activity, Fragment fragment, FeedListView feedListView) {
        super(activity, feedListView);
    }

    /**
     * Copies the list so later changes by the caller don't reach the adapter. The position handed
     * to buildFeedItems is the feed's index in that list, which the base builder does not use.
     */
    public void setFeeds(List<Feed> feeds) {
        this.feeds = new ArrayList<>(feeds);
        feedItems = new ArrayList<>();
        for (int i = 0; i < feeds.size(); i++) {
            feedItems.addAll(buildFeedItems(feeds.get(i), i));
        }
        notifyDataSetChanged();
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * A linear scan that returns the first feed with that fid, or null when none matches. Binding
     * turns that null into an empty text or an empty cover.
     */
    public Feed getFeed(long fid) {
        for (Feed feed : feeds) {
            if (feed.fid == fid) {
                return feed;
            }
        }
        return null;
    }

    /**
     * Row order per feed is the text (only when the memo is not empty), then the video if there is
     * one, then each image. For example, a feed with words, no video and two images yields TEXT,
     * IMAGE, IMAGE. getImgs() must not be null.
     */
    public List<FeedItemBase> buildFeedItems(Feed feed, int position) {
        List<FeedItemBase> items = new ArrayList<>();
        if (!TextUtils.isEmpty(feed.getMemo())) {
            items.add(new FeedItemBase(feed.fid, TYPE_TEXT));
        }
        if (feed.hasVideo()) {
            items.add(new VideoItem(feed.fid, videoPlayerManager, feed.getVideo()));
        }
        for (int i = 0; i < feed.getImgs().size(); i++) {
            items.add(new ImageItem(feed.fid, feed.getImgs().get(i).getImgurl()));
        }
        return items;
    }

    /**
     * Removes in place through the iterator, so the list passed in must allow removal. Rows of
     * other types keep their order.
     */
    public void removeItemsOfType(List<FeedItemBase> items, int viewType) {
        Iterator<FeedItemBase> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().viewType == viewType) {
                it.remove();
            }
        }
    }

    public FeedItemBase getFeedItem(int position) {
        return feedItems.get(position);
    }

    @Override
    public int getListCount() {
        return feedItems.size();
    }

    @Override
    public int getItemType(int position) {
        return feedItems.get(position).viewType;
    }

    /**
     * Any type other than video or image gets a plain TextView, so types added by subclasses still
     * get a holder.
     */
    @Override
    public IVH onCreateViewContentHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIDEO) {
            return new VideoVH(parent, this);
        }
        if (viewType == TYPE_IMAGE) {
            return new IVH(new ImageView(parent.getContext()), this);
        }
        return new IVH(new TextView(parent.getContext()), this);
    }

    /** A text row shows the feed's words, a video row its video, an image row its image. */
    @Override
    public void onBindViewContentHolder(IVH holder, int position) {
        FeedItemBase item = getFeedItem(position);
        // The instanceof checks keep a row from being bound into a holder of another kind. On a
        // mismatch the holder is left untouched.
        if (item.viewType == TYPE_TEXT && holder.itemView instanceof TextView) {
            Feed feed = getFeed(item.fid);
            ((TextView) holder.itemView).setText(feed != null ? feed.getMemo() : "");
        } else if (item instanceof VideoItem && holder instanceof VideoVH) {
            Feed feed = getFeed(item.fid);
            // The video's cover is the feed's first image-text. An empty ImgText is passed when
            // the feed is missing or has none, so bind never receives null.
            ImgText cover = feed != null ? feed.getFirstImgText() : null;
            ((VideoVH) holder).bind((VideoItem) item, item.fid, cover != null ? cover : new ImgText(), false);
        } else if (item instanceof ImageItem && holder.itemView instanceof ImageView) {
            ImageLoader.display(((ImageItem) item).url, (ImageView) holder.itemView);
        }
    }
}
