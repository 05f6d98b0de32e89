package co.evterix.shoe.utils

import android.view.View
import co.evterix.shoe.bean.ShoeCommentInfo
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel

/**
 * Likes the comment, or cancels the like when the user has liked it. The button and the count
 * change when the view model posts the result on "shoe_comment_like".
 */
class ShoeCommentLikeOnClickListener(
    private val viewModel: ShoeCommentViewModel,
    private val shoeCommentInfo: ShoeCommentInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (shoeCommentInfo.userHasLiked == 1) {
            viewModel.cancelLikeComment(shoeCommentInfo.commentId)
        } else {
            viewModel.likeComment(shoeCommentInfo.shoeId, shoeCommentInfo.commentId)
        }
    }
}
