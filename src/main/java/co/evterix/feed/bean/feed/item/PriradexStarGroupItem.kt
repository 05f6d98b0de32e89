/*
 * FeedItemBase subclass with fixed arguments and no members.
 */
package co.evterix.feed.bean.feed.item

import co.evterix.feed.ui.adapter.FeedsAdapter

class PriradexStarGroupItem : FeedsAdapter.FeedItemBase(-1, 11)
