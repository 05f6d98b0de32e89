/*
 * Retrofit list calls, tagged PriradexHost.Host.advert, that fetch events either after a lasttime
 * value or by page.
 */
package app.network.service;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.Event;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 跑步活动
 */
@PriradexHost(PriradexHost.Host.advert)
public interface EventService {
    @GET("/huodong-list")
    Observable<List<Event>> getEvents(@Query("lasttime") long lasttime);

    /**
     * The limit argument is sent under the query name size.
     */
    @GET("/huodong-his-list")
    Observable<List<Event>> getHistoryEvents(@Query("page") int page, @Query("size") int limit);
}
