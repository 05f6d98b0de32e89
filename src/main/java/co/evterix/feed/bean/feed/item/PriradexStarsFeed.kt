package co.evterix.feed.bean.feed.item

import co.evterix.app.domain.Feed
import co.evterix.feed.bean.api.PriradexStar

/** The row of recommended runners standing among the feeds of the follow list. */
class PriradexStarsFeed(val stars: List<PriradexStar>?) : Feed()
