/*
 * Fetches notification lists, tagged PriradexHost.Host.advert, selected by ntfId.
 */
package app.network.service;

import co.evterix.app.api.PriradexHost;
import co.evterix.wallet.bean.notify.NotifyWrapper;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

@PriradexHost(PriradexHost.Host.advert)
public interface NotifyService {

    /**
     * Same request as getNotifications, but with the ntfId fixed inside the relative URL.
     */
    @GET("notify-list-id?ntfId=13002")
    Observable<NotifyWrapper> getDefaultNotifications();

    @GET("notify-list-id")
    Observable<NotifyWrapper> getNotifications(@Query("ntfId") int ntfId);
}
