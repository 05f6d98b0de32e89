/*
 * Declares a POST with no body on the recommend host that returns recommended crews as a raw
 * String.
 */
package crew.api;

import app.net.api.ImAuthHeader;
import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.recommend)
public interface RecommendCrewApi {
    @ImAuthHeader("data")
    @POST("recommend-crews")
    public Observable<String> requestRecommandRunCrew();
}
