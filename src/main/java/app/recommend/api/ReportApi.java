package app.recommend.api;

import co.evterix.app.api.PriradexHost;

import co.evterix.app.net.http.request.api.ImAuthHeader;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.u)
public interface ReportApi {

    /**
     * The activity id goes as a string in field id, while type and func_type are ints.
     */
    @ImAuthHeader
    @o("user-reports")
    Observable<String> reportUser(@c_2("target_uid") int uid,
                                  @c_2("type") int type,
                                  @c_2("func_type") int funcType,
                                  @c_2("id") String actId);
}
