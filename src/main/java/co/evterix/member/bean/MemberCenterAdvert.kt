package co.evterix.member.bean

import co.evterix.app.bean.PublicAdvert

/** The adverts of the member centre, looked up by position. */
class MemberCenterAdvert(
    val topAdvert: PublicAdvert?,
    val functionDialogAdvert: PublicAdvert?,
    val memberBanner1Adverts: List<PublicAdvert>?,
    val memberBanner2Adverts: List<PublicAdvert>?
)
