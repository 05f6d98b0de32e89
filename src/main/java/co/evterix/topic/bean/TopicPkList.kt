package co.evterix.topic.bean

import co.evterix.app.domain.Feed

/**
 * One page of a vote topic's feeds, split by the side that each author voted for.
 */
class TopicPkList(val redFeeds: List<Feed>, val blueFeeds: List<Feed>)
