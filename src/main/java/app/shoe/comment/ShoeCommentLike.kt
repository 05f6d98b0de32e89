/*
 * Toggles a comment's like state, updating its count, liked flag, button selection and count text
 * in one step. The count moves by one in the chosen direction. It is shown as its number, as an
 * empty string at zero, or as a capped label beyond four digits.
 */
package app.shoe.comment

import android.widget.ImageView
import android.widget.TextView

import co.evterix.shoe.bean.ShoeCommentInfo

fun updateLikeState(isLike: Boolean, btnLike: ImageView?, tvLikeCount: TextView?, shoeCommentInfo: ShoeCommentInfo) {
    val plusLimitText = "1W+"
    val minusLimitText = "-1W+"
    if (isLike) {
        shoeCommentInfo.totalLike++
        shoeCommentInfo.userHasLiked = 1 //是否点过赞 ： 0 to 没有点过， 1 to 点过
        btnLike?.isSelected = true

        // Example: 9999 liked becomes 10000, shown as 1W+; a count of 0 shows empty text.
        if (shoeCommentInfo.totalLike > 0) {
            tvLikeCount?.text = if (shoeCommentInfo.totalLike <= 9999) shoeCommentInfo.totalLike.toString() else plusLimitText
        } else if (shoeCommentInfo.totalLike < 0) {
            tvLikeCount?.text = if (shoeCommentInfo.totalLike >= -9999) shoeCommentInfo.totalLike.toString() else minusLimitText
        } else {
            tvLikeCount?.text = ""
        }
    } else {
        shoeCommentInfo.totalLike--
        shoeCommentInfo.userHasLiked = 0 //是否点过赞 ： 0 to 没有点过， 1 to 点过
        btnLike?.isSelected = false

        // Unliking from 1 gives 0 and clears the text; null views are skipped by the safe calls.
        if (shoeCommentInfo.totalLike > 0) {
            tvLikeCount?.text = if (shoeCommentInfo.totalLike <= 9999) shoeCommentInfo.totalLike.toString() else plusLimitText
        } else if (shoeCommentInfo.totalLike < 0) {
            tvLikeCount?.text = if (shoeCommentInfo.totalLike >= -9999) shoeCommentInfo.totalLike.toString() else minusLimitText
        } else {
            tvLikeCount?.text = ""
        }
    }
}
