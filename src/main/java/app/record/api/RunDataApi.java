package app.record.api;

import co.evterix.app.api.PriradexHost;

import app.base.net.client.api.annotation.ImAuthHeader;
import app.base.net.client.api.annotation.NeedSign;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.rundata)
public interface RunDataApi {

    /**
     * Same request as RunInfoApi.getRunInfo, but on the rundata host, with the id sent as
     * postRunId instead of fid.
     */
    @NeedSign
    @ImAuthHeader
    @o("/run/getInfo")
    Observable<String> getRunInfo(@c_2("postRunId") int fid, @c_2("wgs") int wgs);


}
