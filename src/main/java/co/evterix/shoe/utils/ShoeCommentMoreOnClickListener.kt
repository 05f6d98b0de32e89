/*
 * Offers a delete-only menu for a comment and hands the delete to ShoeCommentViewModel; this
 * listener updates no view itself.
 */
package co.evterix.shoe.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import co.evterix.app.db.MyInfo
import co.evterix.shoe.R
import co.evterix.shoe.bean.ShoeCommentInfo
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel

/** The comment's "more" menu: its writer may delete it. */
class ShoeCommentMoreOnClickListener(
    private val viewModel: ShoeCommentViewModel,
    private val shoeCommentInfo: ShoeCommentInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        // If the signed-in user did not write the comment, the tap does nothing.
        if (shoeCommentInfo.uid != MyInfo.getMyUid()) return
        // The list has one item, so any pick deletes, with no second confirmation.
        AlertDialog.Builder(v.context)
            .setItems(arrayOf(v.context.getString(R.string.delete))) { _, _ ->
                viewModel.deleteComment(shoeCommentInfo.commentId)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
