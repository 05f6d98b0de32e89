package crew.api;

import co.evterix.app.api.PriradexHost;

import app.http.annotation.ApiMethod;
import app.http.annotation.ApiParam;
import app.http.annotation.ImAuthHeader;

import rx.Observable;

/**
 * All four calls share crew-club-update, and each sends only its own fields, so one request
 * changes one club attribute.
 */
@PriradexHost(PriradexHost.Host.crew)
public interface CrewClubApi {

    @ImAuthHeader("msg")
    @ApiMethod("crew-club-update")
    Observable<String> updateClubName(
            @ApiParam("clubname") String clubname);

    @ImAuthHeader("msg")
    @ApiMethod("crew-club-update")
    Observable<String> updateClubRemark(
            @ApiParam("remark") String remark);


    @ImAuthHeader("msg")
    @ApiMethod("crew-club-update")
    Observable<String>  updateClubFaceurl(
            @ApiParam("faceurl") String faceurl);


    @ImAuthHeader("msg")
    @ApiMethod("crew-club-update")
    Observable<String> updateClubAddress(
            @ApiParam("province") String province,
            @ApiParam("city") String city);

}
