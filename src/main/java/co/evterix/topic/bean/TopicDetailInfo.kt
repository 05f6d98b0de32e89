package co.evterix.topic.bean

/**
 * The server's detail of one topic. No file reads its fields.
 */
class TopicDetailInfo
