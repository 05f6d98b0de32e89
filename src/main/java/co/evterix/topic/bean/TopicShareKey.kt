package co.evterix.topic.bean

/**
 * The key that shares a topic. No file reads its fields.
 */
class TopicShareKey
