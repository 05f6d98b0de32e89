/*
 * Retrofit interface on the advert host that fetches the public advert list for a navigation id
 * and returns it as an RxJava Observable.
 */
package app.equipment.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.bean.PublicAdvert
import rx.Observable
import retrofit2.http.GET
import retrofit2.http.Query

@PriradexHost(PriradexHost.Host.advert)
interface AdvertApi {

    /**
     * 获取公共广告列表
     */
    @GET("/advertCpsList")
    fun getAdverts(@Query("navId") navId: Int): Observable<List<PublicAdvert>>
}
