package co.evterix.feed.bean.feed

import co.evterix.app.bean.PublicAdvert
import co.evterix.app.domain.Feed

/** An advert standing among the feeds of a list. */
class FeedAdvert(val advert: PublicAdvert) : Feed()
