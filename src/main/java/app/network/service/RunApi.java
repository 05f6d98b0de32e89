/*
 * Retrofit form POSTs on the api host for resolving a run-record conflict, by keeping one
 * postRunId and giving up others, and for deleting a run. Both calls carry @ImAuthHeader.
 */
package app.network.service;

import app.net.api.ImAuthHeader;
import co.evterix.app.api.PriradexHost;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface RunApi {

    /**
     * 跑步记录冲突的冲突解决接口
     *
     * @param giveupPostRunIds 需要删除的跑步记录
     * @param keepPostRunId    需要保留的跑步记录
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/run/repair/resolveConflict")
    @ImAuthHeader
    Observable<String> resolveConflict(@retrofit2.http.Field("giveupPostRunIds") String giveupPostRunIds, @retrofit2.http.Field("keepPostRunId") Integer keepPostRunId);

    /**
     * Form POST that deletes a run identified by both fid and postRunId together.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/run/delete")
    @ImAuthHeader
    Observable<String> deleteRun(@retrofit2.http.Field("fid") int fid,
                                 @retrofit2.http.Field("postRunId") int postRunId);

}
