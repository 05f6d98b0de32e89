/*
 * Fetches the current user's crew state from structure/getMyCrewInfo without Retrofit.
 * loadCrewState wraps a blocking fetch in an Observable, runs it on the IO scheduler and maps the
 * JSON reply to CrewStateV2 through parseCrewState. Network errors, JSON errors and an
 * out-of-range ret all reach the subscriber as onError.
 */
package crew.api;

import android.text.TextUtils;

import app.api.remote.AbstractApiClient;
import app.core.LoginUserHolder;
import co.evterix.app.model.helper.RequestParams;
import co.evterix.crew.bean.crew.CrewStateV2;

import io.reactivex.ObservableEmitter;
import rx.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 跑团的状态
 *
 */
public class CrewStateRepository extends AbstractApiClient {

    public CrewStateRepository() {
        super(LoginUserHolder.getInstance(), null);
    }
    /**
     * Runs synchronously on the subscribing thread and sends an empty RequestParams. It either
     * emits exactly one JSONObject and completes, or routes any exception, from the network or
     * from parsing, to onError.
     */
    private void fetchMyCrewInfo(final ObservableEmitter<JSONObject> emitter) {
        try {
            RequestParams params = new RequestParams();
            String jsonObjectString = fetchRemoteText(LoginUserHolder.getInstance(), buildUrl("structure/getMyCrewInfo"), params);
            JSONObject json = new JSONObject(jsonObjectString);
            emitter.onNext(json);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    private CrewStateV2 toCrewState(JSONObject json) {
        return parseCrewState(json);
    }

    /**
     * subscribeOn moves the blocking fetch onto Schedulers.io(). A RuntimeException thrown by
     * parseCrewState inside map also ends the stream with onError.
     */
    public Observable<CrewStateV2> loadCrewState() {
            return Observable.create(new ObservableSubscribeAdapter<JSONObject>(this){
                @Override
                public void emitWithParser(ObservableEmitter<JSONObject> emitter) {
                    fetchMyCrewInfo(emitter);
                }
            }).subscribeOn(Schedulers.io())
                    .map(jsonObject -> toCrewState(jsonObject));
    }

    public CrewStateV2 parseCrewState(JSONObject parser) {
        int ret = parser.optInt("ret");
        // Only a ret of 0, 1 or 2 is accepted; any other value throws with the reply's msg text.
        if (ret < 0 || ret > 2) {
            throw new RuntimeException(parser.optString("msg"));
        }

        CrewStateV2 crewState = new CrewStateV2();
        crewState.ret = 2;
        try {
            crewState.ret = ret;
            if (parser.has("data")) {
                String str = parser.optString("data");
                // For a missing, empty or JSON-null data field (optString yields the text null for
                // JSON null), the method returns a state that holds only ret.
                if (TextUtils.isEmpty(str) || "null".equals(str)) {
                    return crewState;
                }
                // data is re-parsed from its string form. If it is not object text, the
                // JSONException is caught below and the state keeps only ret.
                parser = new JSONObject(str);
                crewState.crewid = parser.optInt("crewid");
                crewState.role = parser.optInt("role");
                crewState.jointime = parser.optInt("jointime");
                crewState.totalmember = parser.optInt("totalmember");

                if (crewState.ret == 1) {
                    crewState.lasttime = parser.optInt("lasttime");
                    if (parser.has("nodeType")) {
                        crewState.nodeType = parser.optInt("nodeType");
                    } else {
                        crewState.nodeType = 0;
                    }
                    // Example: ret 1 with nodeType 3 and nodeId 7 gives nodeId 0, while nodeType 2
                    // gives 7. A missing nodeType counts as 0.
                    if (crewState.nodeType == 3) {
                        crewState.nodeId = 0;
                    } else {
                        crewState.nodeId = parser.optInt("nodeId");
                    }
                }
                if (parser.optJSONObject("club") != null) {
                    crewState.clubid = parser.optJSONObject("club").optString("clubid");
                }
                // For ret 0 the node id comes from endNodeid instead, so endNodeid 5 with nodeId 7
                // gives 5. Ret 2 fills only the common fields and clubid.
                if (crewState.ret == 0) {
                    crewState.nodeId = parser.optInt("endNodeid");
                    crewState.adminLevel = parser.optInt("adminLevel");
                    if (parser.has("nodeType")) {
                        crewState.nodeType = parser.optInt("nodeType");
                    } else {
                        crewState.nodeType = 0;
                    }
                }

            }
        } catch (JSONException e) {
        }
        return crewState;
    }

    @Override
    public String getTestBaseUrl() {
        return "http://crew-muilt-test.api.example/";
    }

    @Override
    public String getBaseUrl() {
        return "https://crew-muilt.api.example/";
    }
}
