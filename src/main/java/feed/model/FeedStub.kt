/*
 * Declares an empty class with no members, state or behaviour.
 */
package feed.model

class FeedStub
