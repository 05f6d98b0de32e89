/*
 * Declares a Retrofit GET endpoint that fetches a ChatRemind for a sender uid and returns it as an
 * RxJava Observable.
 */
package app.im.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.rong.bean.ChatRemind;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

@PriradexHost(PriradexHost.Host.message)
public interface ChatRemindApi {

    @GET("/rong/chat")
    Observable<ChatRemind> fetchChatRemind(@Query("fromUid") String fromUid);
}
