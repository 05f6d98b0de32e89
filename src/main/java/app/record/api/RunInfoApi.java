package app.record.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.record.bean.RunPB;

import app.base.net.client.api.annotation.ImAuthHeader;
import app.base.net.client.api.annotation.NeedSign;

import java.util.List;

import org.json.JSONObject;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface RunInfoApi {

    /**
     * Signed and sends the IM auth header. The caller gets the response as a plain string to
     * parse.
     */
    @NeedSign
    @ImAuthHeader
    @o("/Run/GetInfo.aspx")
    Observable<String> getRunInfo(@c_2("fid") int fid, @c_2("wgs") int wgs);

    /**
     * year is an Integer, so callers may pass null.
     */
    @f_2("/run/userbest")
    Observable<JSONObject> getUserBest(@c_2("toUid") int toUid, @c_2("year") Integer year);

    @f_2("/run/userRunPB")
    Observable<List<RunPB>> getUserRunPb(@c_2("postRunId") int postRunId);


    @f_2("/user/run/currentweeks")
    Observable<Integer> getCurrentWeeks();
}
