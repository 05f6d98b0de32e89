/*
 * Retrofit interface for the body scale host that returns the user info list as an RxJava
 * Observable.
 */
package app.bodyscale.api

import co.evterix.app.api.PriradexHost
import co.evterix.ppscale.bean.PPScaleUserInfo

import retrofit2.http.GET

import rx.Observable

/**
 * 体脂称
 */
@PriradexHost(PriradexHost.Host.bodyscale)
interface BodyScaleApi {

    @GET("/bodyScale/getUserInfoList")
    fun getUserInfoList(): Observable<List<PPScaleUserInfo>>
}
