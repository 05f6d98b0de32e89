/*
 * Retrofit declaration fetching data messages from the api host, with lasttime sent as a query
 * parameter.
 */
package app.api.misc;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface MessageApi {

    @ImAuthHeader("data")
    @retrofit2.http.GET("/dataMessages")
    Observable<String> getMessages(@retrofit2.http.Query("lasttime") long lasttime);
}
