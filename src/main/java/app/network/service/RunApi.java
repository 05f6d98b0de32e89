package app.network.service;

import app.core.base.net.api.auth.annotation.ImAuthHeader;
import co.evterix.app.api.PriradexHost;

import rx.Observable;

/**
 * Both calls change run data and carry ImAuthHeader.
 */
@PriradexHost(PriradexHost.Host.api)
public interface RunApi {

    /**
     * 跑步记录冲突的冲突解决接口
     *
     * @param giveupPostRunIds 需要删除的跑步记录
     * @param keepPostRunId    需要保留的跑步记录
     */
    @p.b0.o("/run/repair/resolveConflict")
    @ImAuthHeader
    Observable<String> resolveConflict(@p.b0.c_2("giveupPostRunIds") String giveupPostRunIds, @p.b0.c_2("keepPostRunId") Integer keepPostRunId);

    /**
     * A run is identified here by both fid and postRunId; both are required ints.
     */
    @p.b0.o("/run/delete")
    @ImAuthHeader
    Observable<String> deleteRun(@p.b0.c_2("fid") int fid,
                                 @p.b0.c_2("postRunId") int postRunId);

}
