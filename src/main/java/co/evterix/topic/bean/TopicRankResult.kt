package co.evterix.topic.bean

/**
 * The answer of the weekly topic rank. No file reads its fields.
 */
class TopicRankResult
