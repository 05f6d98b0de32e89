/*
 * Retrofit declarations for the running/domain endpoints on the rd host. They cover looking a
 * domain up by run or id, listing domains per city and the supported cities, applying for or
 * detaching from a domain, paging its feed and MVPs, setting user visibility, and reading check-in
 * rankings and lists. Paths carry no leading slash, so Retrofit resolves them under the base URL's
 * path rather than at the host root. disassociate, applyDomain, setVisible and setInvisible are
 * marked NeedSign; the last three also carry ImAuthHeader.
 */
package app.solnolio.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.solnolio.bean.MonthCheckInListBean;
import co.evterix.solnolio.bean.SolnoLioCheckin;
import co.evterix.solnolio.bean.SolnoLioCityBean;
import co.evterix.solnolio.bean.SolnoLioDetailBean;
import co.evterix.solnolio.bean.SolnoLioMVP;
import co.evterix.solnolio.bean.SolnolioUserVisibleBean;

import app.net.api.ImAuthHeader;
import app.base.net.client.api.annotation.NeedSign;

import java.util.List;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

@PriradexHost(PriradexHost.Host.rd)
public interface SolnoLioApi {

    @POST("running/domain/getByRun")
    @FormUrlEncoded
    Observable<SolnoLioDetailBean> getByRun(@Field("postRunId") int postRunId);

    @POST("running/domain/detail")
    @FormUrlEncoded
    Observable<SolnoLioDetailBean> getDetail(@Field("domainId") String domainId);

    @POST("running/domain/list/brief")
    @FormUrlEncoded
    Observable<List<SolnoLioDetailBean>> getCityBriefList(@Field("cityCode") String cityCode);

    /**
     * No FormUrlEncoded here or on the other argument-less POSTs, since Retrofit rejects a
     * form-encoded method that has no Field parameter.
     */
    @POST("running/domain/supportcity")
    Observable<List<SolnoLioCityBean>> getSupportCities();

    @NeedSign
    @POST("running/domain/disassociate")
    @FormUrlEncoded
    Observable<JSONObject> disassociate(@Field("postRunId") int postRunId);

    /**
     * All thirteen fields are positional and eleven are Strings, so swapping two String arguments
     * still compiles and sends wrong values.
     */
    @NeedSign
    @ImAuthHeader
    @POST("running/domain/apply")
    @FormUrlEncoded
    Observable<String> applyDomain(@Field("address") String address,
                                 @Field("cityCode") String cityCode,
                                 @Field("cityName") String cityName,
                                 @Field("coverUrl") String coverUrl,
                                 @Field("description") String description,
                                 @Field("distance") int distance,
                                 @Field("districtName") String districtName,
                                 @Field("location") String location,
                                 @Field("name") String name,
                                 @Field("path") String path,
                                 @Field("provinceName") String provinceName,
                                 @Field("type") int type,
                                 @Field("extras") String extras);

    /**
     * The Java parameter page is sent under the field name amount, together with lastfid as a
     * long.
     */
    @POST("running/domain/feed")
    @FormUrlEncoded
    Observable<List<Integer>> getFeed(@Field("domainId") String domainId, @Field("amount") int page, @Field("lastfid") long lastfid);

    @POST("running/domain/mvp/list")
    @FormUrlEncoded
    Observable<List<SolnoLioMVP>> getMvpList(@Field("domainId") String domainId, @Field("page") int page);

    @NeedSign
    @ImAuthHeader
    @POST("running/domain/user/setvisible")
    Observable<String> setVisible();

    /**
     * An unsigned read with no auth header marker, unlike the two setters around it.
     */
    @POST("running/domain/user/invisible")
    Observable<SolnolioUserVisibleBean> getInvisibleStatus();

    @NeedSign
    @ImAuthHeader
    @POST("running/domain/user/setinvisible")
    Observable<String> setInvisible();

    @POST("running/domain/checkin/ranking/30days")
    @FormUrlEncoded
    Observable<MonthCheckInListBean> get30DaysCheckInRanking(@Field("domainId") String domainId);

    @POST("running/domain/checkin/ranking/month")
    @FormUrlEncoded
    Observable<MonthCheckInListBean> getMonthCheckInRanking(@Field("domainId") String domainId);

    @POST("running/domain/checkin/list")
    @FormUrlEncoded
    Observable<List<SolnoLioCheckin>> getCheckInList(@Field("domainId") String domainId);

}
