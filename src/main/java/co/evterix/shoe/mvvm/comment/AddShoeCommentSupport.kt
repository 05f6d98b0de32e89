/*
 * Uploads the comment images first, then sends the comment with the upload result in one blocking
 * API call.
 */
package co.evterix.shoe.mvvm.comment

import co.evterix.shoe.bean.AddShoeCommentParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShoeCommentRepository.submitShoeComment(params: AddShoeCommentParams) =
    uploadImages(params.commentImgs).let { commentImgs ->
        withContext(Dispatchers.IO) {
            // The call runs on the IO dispatcher because the stream is waited on for its first
            // item, which keeps the wait off the caller's thread.
            shoeCommentApi.addPlusComment(params.beautyScore, params.breathScore, commentImgs,
                params.content, params.cushionScore, params.gripScore, params.lightScore,
                params.score, params.shoeId, params.title, params.wearScore
            ).toBlocking().first()
        }
    }
