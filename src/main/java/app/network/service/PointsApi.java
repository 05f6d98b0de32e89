/*
 * Retrofit endpoints on the points host for paging point records by lastId and reading the
 * available balance, each returned as an Observable. Unlike the leading-slash paths in MessageApi,
 * these paths are relative, so Retrofit resolves them against the base URL's path.
 */
package app.network.service;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.mission.MissionPoint;

import java.util.List;

import rx.Observable;

@PriradexHost(PriradexHost.Host.points)
public interface PointsApi {


    /**
     * 获取获得或花费积分的记录
     *
     * @param lastId 查看历史记录，为最后一条的id；刷新为0
     * @param pageSize 需要多少条
     */
    @retrofit2.http.GET("points/records")
    public Observable<List<MissionPoint>> listPointRecords(@retrofit2.http.Query("lastId") int lastId, @retrofit2.http.Query("pageSize") int pageSize, @retrofit2.http.Query("type") String type);

    /**
     * 获取当前可用积分
     * @return 可用积分
     */
    @retrofit2.http.GET("points/available")
    public Observable<Integer> getAvailablePoints();
}
