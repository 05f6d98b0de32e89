package app.core.shoe.state

/** Posted on "shoe_comment_like" once the server has taken a like or its cancel. */
data class ShoeCommentLikeState(val commentId: String, val isLiked: Boolean)
