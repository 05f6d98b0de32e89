package app.solnolio.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.solnolio.bean.MonthCheckInListBean;
import co.evterix.solnolio.bean.SolnoLioCheckin;
import co.evterix.solnolio.bean.SolnoLioCityBean;
import co.evterix.solnolio.bean.SolnoLioDetailBean;
import co.evterix.solnolio.bean.SolnoLioMVP;
import co.evterix.solnolio.bean.SolnolioUserVisibleBean;

import app.base.net.client.api.annotation.ImAuthHeader;
import app.base.net.client.api.annotation.NeedSign;

import java.util.List;

import org.json.JSONObject;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

/**
 * All endpoints go to the rd host. Only calls marked NeedSign are signed, and only those marked
 * ImAuthHeader carry the IM auth header.
 */
@PriradexHost(PriradexHost.Host.rd)
public interface SolnoLioApi {

    @o("running/domain/getByRun")
    Observable<SolnoLioDetailBean> getByRun(@c_2("postRunId") int postRunId);

    @o("running/domain/detail")
    Observable<SolnoLioDetailBean> getDetail(@c_2("domainId") String domainId);

    @o("running/domain/list/brief")
    Observable<List<SolnoLioDetailBean>> getCityBriefList(@c_2("cityCode") String cityCode);

    @o("running/domain/supportcity")
    Observable<List<SolnoLioCityBean>> getSupportCities();

    @NeedSign
    @o("running/domain/disassociate")
    Observable<JSONObject> disassociate(@c_2("postRunId") int postRunId);

    /**
     * Every field is sent on each call. distance and type are ints and the rest are strings. The
     * result comes back as a plain string.
     */
    @NeedSign
    @ImAuthHeader
    @o("running/domain/apply")
    Observable<String> applyDomain(@c_2("address") String address,
                                 @c_2("cityCode") String cityCode,
                                 @c_2("cityName") String cityName,
                                 @c_2("coverUrl") String coverUrl,
                                 @c_2("description") String description,
                                 @c_2("distance") int distance,
                                 @c_2("districtName") String districtName,
                                 @c_2("location") String location,
                                 @c_2("name") String name,
                                 @c_2("path") String path,
                                 @c_2("provinceName") String provinceName,
                                 @c_2("type") int type,
                                 @c_2("extras") String extras);

    /**
     * The page argument is sent under the name amount, not page. lastfid is a long and the result
     * is a list of integers.
     */
    @o("running/domain/feed")
    Observable<List<Integer>> getFeed(@c_2("domainId") String domainId, @c_2("amount") int page, @c_2("lastfid") long lastfid);

    @o("running/domain/mvp/list")
    Observable<List<SolnoLioMVP>> getMvpList(@c_2("domainId") String domainId, @c_2("page") int page);

    /**
     * Changing visibility with setVisible or setInvisible is signed and authenticated. Reading it
     * with getInvisibleStatus is neither.
     */
    @NeedSign
    @ImAuthHeader
    @o("running/domain/user/setvisible")
    Observable<String> setVisible();

    @o("running/domain/user/invisible")
    Observable<SolnolioUserVisibleBean> getInvisibleStatus();

    @NeedSign
    @ImAuthHeader
    @o("running/domain/user/setinvisible")
    Observable<String> setInvisible();

    /**
     * Two rankings for one domain, a 30-day window and a month, with the same response type.
     */
    @o("running/domain/checkin/ranking/30days")
    Observable<MonthCheckInListBean> get30DaysCheckInRanking(@c_2("domainId") String domainId);

    @o("running/domain/checkin/ranking/month")
    Observable<MonthCheckInListBean> getMonthCheckInRanking(@c_2("domainId") String domainId);

    @o("running/domain/checkin/list")
    Observable<List<SolnoLioCheckin>> getCheckInList(@c_2("domainId") String domainId);

}
