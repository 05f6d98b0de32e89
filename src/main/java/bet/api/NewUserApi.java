/*
 * Single Retrofit GET whose Boolean reply is emitted through an RxJava Observable.
 */
package bet.api;

import co.evterix.app.api.PriradexHost;

import retrofit2.http.GET;
import rx.Observable;

@PriradexHost(PriradexHost.Host.u)
public interface NewUserApi {
	@GET("/user/isNewUser")
	Observable<Boolean> isNewUser ();
}
