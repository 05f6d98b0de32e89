package app.bodyscale.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import p.b0.c_2;
import p.b0.f_2;

import rx.Observable;

/**
 * Watch sync and unbind endpoints on the api host; every call carries the auth header marked by
 * ImAuthHeader.
 */
@PriradexHost(PriradexHost.Host.api)
public interface WatchApi {

    /**
     * 手表同步状态接口
     */
    @ImAuthHeader
    @f_2("/run/watch/synchronize")
    Observable<String> getSyncState(
            @c_2("watchType") String watchType
    );


    /**
     * suunto手表同步接口
     */
    @ImAuthHeader
    @p.b0.o("/run/watch/synchronize/suuntoZh")
    Observable<String> syncSuunto();

    /**
     * 华为手表同步接口
     */
    @ImAuthHeader
    @p.b0.o("/run/watch/synchronize/huawei")
    Observable<String> syncHuawei();

    /**
     * 解绑
     */
    @ImAuthHeader
    @f_2("user.aspx")
    Observable<String> unbind(
            @c_2("option") String option,
            @c_2("type") String type
    );

}
