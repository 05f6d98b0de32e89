package badge.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.GetPath;

import rx.Observable;

/**
 * The path has no leading slash, unlike the /badge paths in BadgeApi on the same host.
 */
@PriradexHost(PriradexHost.Host.u)
public interface BadgeWeekApi {
    @GetPath("user/run/currentweeks")
    Observable<Integer> currentWeeks();
}
