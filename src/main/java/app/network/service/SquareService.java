/*
 * One Retrofit GET, tagged PriradexHost.Host.misc, that returns the square list as a
 * FindingModuleConfig through an RxJava Observable.
 */
package app.network.service;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.home.FindingModuleConfig;

import retrofit2.http.GET;
import rx.Observable;

@PriradexHost(PriradexHost.Host.misc)
public interface SquareService {
    /**
     * 获取广场列表
     *
     * @return
     */
    @GET("/squares/getList")
    Observable<FindingModuleConfig> getSquareList();

}
