package bet.api;

import co.evterix.app.api.PriradexHost;

import p.b0.f_2;

import rx.Observable;

/**
 * Unlike the bet interfaces, this one is bound to the u host.
 */
@PriradexHost(PriradexHost.Host.u)
public interface NewUserApi {
	@f_2("/user/isNewUser")
	Observable<Boolean> isNewUser ();
}
