package app.network.service;

import app.runner.base.net.http.request.annotation.Cache;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.home.FindingModuleConfig;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 发现模块
 */
@PriradexHost(PriradexHost.Host.api)
public interface FindingService {

    /**
     * 获取发现模块
     *
     * @return
     */
    @GET("/squares/getList")
    Observable<FindingModuleConfig> getSquares();

    /**
     * 获取发现模块的全局配置
     *
     * @param keyCode
     * @return
     */
    @Cache("data/finding_modules")
    @GET("/misc/globalConfig")
    Observable<FindingModuleConfig> getGlobalConfig(@Query("keyCode") String keyCode);
}
