/*
 * Fetches, as an RxJava Observable, the related-product data for one running shoe by its ID,
 * through Retrofit.
 */
package app.shoe.api

import co.evterix.app.api.PriradexHost
import co.evterix.shoe.bean.ShoeRelated

import retrofit2.http.GET

import rx.Observable
import retrofit2.http.Query

@PriradexHost(PriradexHost.Host.eq)
interface ShoeRelatedApi {

    /**
     * 通过跑鞋ID查相关信息
     * @param shoeId 跑鞋id
     * @return [ShoeRelated]
     */
    @GET("/product/findByShoeId")
    fun getRelatedByShoeId(@Query("shoeId") shoeId: Int): Observable<ShoeRelated>
}
