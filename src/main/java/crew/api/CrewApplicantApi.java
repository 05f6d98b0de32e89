package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewApplicant;

import app.http.annotation.ApiMethod;
import app.http.annotation.ApiParam;
import app.http.annotation.ImAuthHeader;

import java.util.List;

import rx.Observable;

@PriradexHost(PriradexHost.Host.crew)
public interface CrewApplicantApi {
    @ApiMethod("crew-join-list")
    Observable<List<CrewApplicant>> joinList(@ApiParam("lasttime") int last_time );


    /**
     * Passing and rejecting both call crew-join-edit; only the op value the caller supplies tells
     * them apart.
     */
    @ImAuthHeader(value = "msg")
    @ApiMethod("crew-join-edit")
    Observable<String> pass_application(@ApiParam("applyid") int applyid,
                                        @ApiParam("op") int op);

    @ImAuthHeader(value = "msg")
    @ApiMethod("crew-join-edit")
    Observable<String> reject_application(@ApiParam("applyid") int applyid,
                                          @ApiParam("op") int op);

}
