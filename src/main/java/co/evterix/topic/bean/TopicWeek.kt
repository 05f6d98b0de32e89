package co.evterix.topic.bean

/**
 * One Monday-to-Sunday week of the topic rank, both days as yyyy-MM-dd.
 */
class TopicWeek(val monday: String, val sunday: String)
