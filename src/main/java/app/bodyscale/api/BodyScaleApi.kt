package app.bodyscale.api

import co.evterix.app.api.PriradexHost
import co.evterix.ppscale.bean.PPScaleUserInfo

import p.b0.f_2

import rx.Observable

/**
 * 体脂称
 */
@PriradexHost(PriradexHost.Host.bodyscale)
interface BodyScaleApi {

    /**
     * Takes no parameters. The list is delivered through an RxJava Observable.
     */
    @f_2("/bodyScale/getUserInfoList")
    fun getUserInfoList(): Observable<List<PPScaleUserInfo>>
}
