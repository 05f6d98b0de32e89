package co.evterix.topic.bean

/**
 * The signed-in user's contribution to the topics. No file reads its fields.
 */
class TopicContribution
