package co.evterix.topic.bean

/**
 * A feed of a topic's feed list. No file reads its fields.
 */
class FeedsBean
