/*
 * Posts to RunnerLevel/GetRunnerLevelDetail.aspx with no parameters and yields a list of
 * LevelExtraInfo, marked with the JsonKey runnerLevelDetail.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.user.LevelExtraInfo;

import co.evterix.app.net.http.request.api.JsonKey;
import co.evterix.app.net.http.request.api.PostPath;

import java.util.List;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface RunnerLevelApi {

    @JsonKey("runnerLevelDetail")
    @PostPath("RunnerLevel/GetRunnerLevelDetail.aspx")
    Observable<List<LevelExtraInfo>> runnerLevelDetail();
}
