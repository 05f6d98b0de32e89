package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.rank.Ranks;

import co.evterix.app.net.http.request.api.AuthHeader;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface RankApi {

    /**
     * lastOrder is sent under the name all and count under range.
     */
    @AuthHeader
    @o("rank.aspx")
    Observable<Ranks> getRanks(@c_2("all") int lastOrder,
                               @c_2("range") int count);
}
