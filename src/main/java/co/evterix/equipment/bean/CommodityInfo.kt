/*
 * Holds one commodity's display and ranking data. Every field except two mutable flags is fixed at
 * construction, and most fields default to zero or null.
 */
package co.evterix.equipment.bean

/**
 * brandName is the only parameter without a default, so every construction must pass it. isChecked
 * and showtype are var but still part of the generated equals and hashCode, so changing them
 * alters equality and breaks lookup of an instance already stored as a hash key.
 */
data class CommodityInfo(
        val pid: Int = 0,/*商品id*/
        val name: String? = null,
        val price: Float = 0f,
        val primaryImg: String? = null,/*图片*/
        val matchScore: Int? = null,/*匹配度*/
        val labels: List<String>? = null,
        val rankInfo: RankInfo? = null,
        val volume: Int = 0,/*月成交量*/
        val shoeScore: Float = 0f,/*跑鞋评分*/
        val commentCount: Int = 0,/*评论数*/
        val famousCommentCount: Int = 0,
        var isChecked: Boolean = false,
        var showtype: Int = 0,/*类型0：横版，1：竖版*/
        val shelfFlag: Int = 0,/*是否下架 0在架，1已下架*/

        val brandName: String,/*品牌名*/
        val type: Int = 1,/*鞋 1 跑鞋 2袜子 3其他*/
        val subjectName: String? = null,
        val viewCnt: Int = 0,
        val articleCommentCnt: Int = 0,
        val businessId: Int = 0,
        val sourceName:String? = null,
        val jumpUrl:String? = null,
        val shoeId: Int = 0
)
