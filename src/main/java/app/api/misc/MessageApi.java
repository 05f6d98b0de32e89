package app.api.misc;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import rx.Observable;

/**
 * Resolved against the api host entry through ApiFactory.
 */
@PriradexHost(PriradexHost.Host.api)
public interface MessageApi {

    @ImAuthHeader("data")
    @p.b0.f_2("/dataMessages")
    Observable<String> getMessages(@p.b0.c_2("lasttime") long lasttime);
}
