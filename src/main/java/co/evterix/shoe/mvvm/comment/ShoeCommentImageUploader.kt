/*
 * Obtains an ImageUploaderV2 through getInstance, passing the shoe/shoeCommentImg/ path.
 */
package co.evterix.shoe.mvvm.comment

import co.evterix.app.upyun.ImageUploaderV2

@Suppress("FunctionName")
internal fun ShoeCommentImageUploader(): ImageUploaderV2 {
    return ImageUploaderV2.getInstance("shoe/shoeCommentImg/")
}
