/*
 * Fetches the run-level timeline with a GET and yields it as a list of LevelNew.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.LevelNew;

import retrofit2.http.GET;

import java.util.List;

import rx.Observable;

@PriradexHost(PriradexHost.Host.u)
public interface RunLevelApi {

    // 跑段榜历史信息
    @GET("user/runLevel/timeline")
    Observable<List<LevelNew>> runLevelTimeLine();

}
