package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.LevelNew;

import co.evterix.app.net.http.request.api.GetPath;

import java.util.List;

import rx.Observable;

/**
 * Uses the u host and returns the whole timeline in one call.
 */
@PriradexHost(PriradexHost.Host.u)
public interface RunLevelApi {

    // 跑段榜历史信息
    @GetPath("user/runLevel/timeline")
    Observable<List<LevelNew>> runLevelTimeLine();

}
