package app.shoe.api

import co.evterix.app.api.PriradexHost
import co.evterix.talk.bean.TalkItemNew
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/** The talk items about one shoe, as its detail page shows them. */
@PriradexHost(PriradexHost.Host.wear)
interface ShoeTalkApi {
    @GET("talk/getByShoeId")
    fun getByShoeId(@Query("shoeId") shoeId: Int, @Query("limit") limit: Int): Observable<List<TalkItemNew>>
}
