package app.recommend.api;

import co.evterix.app.api.PriradexHost;

import co.evterix.app.net.http.request.api.GetPath;

import rx.Observable;

@PriradexHost(PriradexHost.Host.u)
public interface RealNameApi {

    /**
     * No parameters. The result is a single Integer from the u host.
     */
    @GetPath("user/checkRealNameVerification")
    Observable<Integer> getUserRealName();
}
