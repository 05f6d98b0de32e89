package app.equipment.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.bean.PublicAdvert
import p.b0.c
import p.b0.f
import rx.Observable

/**
 * Unlike EquipmentApi, this returns an rx Observable instead of suspending.
 */
@PriradexHost(PriradexHost.Host.advert)
interface AdvertApi {

    /**
     * 获取公共广告列表
     */
    @f("/advertCpsList")
    fun getAdverts(@c("navId") navId: Int): Observable<List<PublicAdvert>>
}
