package app.shoe.detail.bean

import co.evterix.shoe.bean.ShoeCommentInfo
import co.evterix.shoe.bean.ShoeDetail
import co.evterix.shoe.bean.ShoeGrade
import co.evterix.shoe.bean.ShoeNews
import co.evterix.shoe.bean.ShoeRelated
import co.evterix.talk.bean.TalkItemNew

/**
 * 跑鞋详情相关数据封装
 */
data class ShoeDetailResult(
        val shoeDetail: ShoeDetail,
        val shoecomments: List<ShoeCommentInfo>?,
        val shoeNews: List<ShoeNews>?,
        val talkItemNews: List<TalkItemNew>?,
        val shoeGrade: ShoeGrade?,
        val shoeRelated: ShoeRelated?,
        val userWearPhotoInfoWrapper: UserWearPhotoInfoWrapper?
) {
    /** The shoe with the shoes like it, as the detail first loads them. */
    constructor(shoeDetail: ShoeDetail, shoeNews: List<ShoeNews>?) : this(shoeDetail, null, shoeNews, null, null, null, null)
}
