package co.evterix.topic.bean

/**
 * A banner of the topic page: its picture, tag and the link that a tap opens.
 */
class BannerTopic {
    var bannerName: String? = null
    var bannerImgUrl: String? = null
    var tag: Int = 0
    var tagName: String? = null
    var link: String? = null
}
