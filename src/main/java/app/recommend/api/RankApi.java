/*
 * Posts to rank.aspx and maps the reply to Ranks.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.rank.Ranks;

import co.evterix.app.net.http.request.api.AuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface RankApi {

    /**
     * Parameter and wire names differ: lastOrder goes out as field all and count as field range.
     */
    @AuthHeader
    @FormUrlEncoded
    @POST("rank.aspx")
    Observable<Ranks> getRanks(@Field("all") int lastOrder,
                               @Field("range") int count);
}
