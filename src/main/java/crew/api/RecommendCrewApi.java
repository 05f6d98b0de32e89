package crew.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;
import app.net.api.EndPoint;

import rx.Observable;

/**
 * This uses the recommend host. The result comes back as an unparsed String.
 */
@PriradexHost(PriradexHost.Host.recommend)
public interface RecommendCrewApi {
    /**
     * The auth header key here is "data", not "msg".
     */
    @ImAuthHeader("data")
    @EndPoint("recommend-crews")
    public Observable<String> requestRecommandRunCrew();
}
