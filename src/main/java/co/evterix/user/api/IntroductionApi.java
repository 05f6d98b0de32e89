package co.evterix.user.api;

import co.evterix.app.api.PriradexHost;

import co.evterix.app.net.http.request.api.ImAuthHeader;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

/**
 * This goes to the u host, not the api host used by the other user edits.
 */
@PriradexHost(PriradexHost.Host.u)
public interface IntroductionApi {

    @ImAuthHeader
    @o("/user/updateIntroduction")
    Observable<String> updateIntroduction(@c_2("introduction") String introduction);
}
