package co.evterix.topic.bean

/**
 * A topic of the older topic list. No file reads its fields.
 */
class TopicInfo
