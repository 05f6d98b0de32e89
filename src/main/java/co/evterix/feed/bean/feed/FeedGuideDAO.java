package co.evterix.feed.bean.feed;

import app.util2.PreferenceStore;

/**
 * Which of the post screen's one-time guides were shown: the topic bubble, the nearby-feed tip,
 * the drag-to-reorder bubble and the share-picture hint.
 */
public class FeedGuideDAO {
    private final PreferenceStore store = PreferenceStore.open("feed_guide");

    public boolean hasShowTopicGuide() {
        return store.getBoolean("topic", false);
    }

    public void setShowTopicGuide(boolean shown) {
        store.putBoolean("topic", shown);
    }

    public boolean hasShowNearbyFeed() {
        return store.getBoolean("nearby_feed", false);
    }

    public void setShowNearbyFeed(boolean shown) {
        store.putBoolean("nearby_feed", shown);
    }

    public boolean hasShowLongPressDragImage() {
        return store.getBoolean("drag_image", false);
    }

    public void setShowLongPressDragImage(boolean shown) {
        store.putBoolean("drag_image", shown);
    }

    public boolean hasShowShareImage() {
        return store.getBoolean("share_image", false);
    }

    public void setShowShareImage(boolean shown) {
        store.putBoolean("share_image", shown);
    }
}
