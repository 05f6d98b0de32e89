package app.main.base.myevent.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.Event;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The events (activities) the user took part in, newer than lasttime (0 for all).
 */
@PriradexHost(PriradexHost.Host.advert)
public interface MyEventApi {
    @GET("/huodong-my-list")
    Observable<List<Event>> getMyEventList(@Query("lasttime") long lasttime);
}
