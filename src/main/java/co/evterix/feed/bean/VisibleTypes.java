package co.evterix.feed.bean;

import co.evterix.feed.R;

/**
 * Who may see a feed: 1 everyone, 2 friends, 3 only oneself.
 */
public class VisibleTypes {

    /** The label of a visible type; anything else reads as public. */
    public static int getTextId(int visibleType) {
        switch (visibleType) {
            case 2:
                return R.string.feed_visible_friends;
            case 3:
                return R.string.feed_visible_self;
            default:
                return R.string.feed_visible_public;
        }
    }
}
