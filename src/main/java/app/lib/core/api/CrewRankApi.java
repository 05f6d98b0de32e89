package app.lib.core.api;

import app.api.misc.ApiFactory;
import app.lib.core.api.callback.RankRequestCallback;
import co.evterix.app.api.PriradexHost;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The crews' ranking within their club: per member on average (average 1) or in total (0), for the
 * week (period 0) or the month (1), of the club's runners or of its crews.
 */
@PriradexHost(PriradexHost.Host.crew)
public interface CrewRankApi {
    @FormUrlEncoded
    @POST("rank/club")
    Observable<JSONObject> getClubRank(@Field("average") int average, @Field("period") int period,
                                       @Field("clubid") String clubId, @Field("crewRank") int crewRank);

    static void getClubCrewRank(int average, int period, String clubId, boolean crewRank, RankRequestCallback callback) {
        ApiFactory.create(CrewRankApi.class).getClubRank(average, period, clubId, crewRank ? 1 : 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
