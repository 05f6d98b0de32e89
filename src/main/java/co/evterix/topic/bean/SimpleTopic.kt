package co.evterix.topic.bean

/**
 * A topic of the older topic API, by name. No file reads its fields.
 */
class SimpleTopic
