/*
 * Declares a class with no members, so its instances carry no data.
 */
package co.evterix.topic.bean

class FollowTopicEvent
