/*
 * Holds two process-wide maps of replies and comments keyed by Long id, exposed as static
 * companion properties for Java callers.
 */
package feed.cache

import co.evterix.feed.bean.feed.Comment
import co.evterix.feed.bean.feed.Reply
import java.util.concurrent.ConcurrentHashMap

class ReplyCommentCache {
    companion object {
        @JvmStatic
        var sReplyMap: Map<Long, Reply> = ConcurrentHashMap<Long, Reply>()
        @JvmStatic
        var sCommentMap: Map<Long, Comment> = ConcurrentHashMap<Long, Comment>()

    }
}
