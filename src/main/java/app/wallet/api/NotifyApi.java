/*
 * Retrofit GET of the notify list from the advert host, with ntfId fixed at 13000.
 */
package app.wallet.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.wallet.bean.notify.NotifyWrapper;

import retrofit2.http.GET;

@PriradexHost(PriradexHost.Host.advert)
public interface NotifyApi {
	@GET("notify-list-id?ntfId=13000")
	rx.Observable<NotifyWrapper> getNotifyList();
}
