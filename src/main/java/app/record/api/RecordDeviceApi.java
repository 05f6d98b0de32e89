package app.record.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.RecordDevice;

import app.base.net.client.api.annotation.NeedSign;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface RecordDeviceApi {

    /**
     * Signed POST to feed.aspx on the api host. The postRunId argument is sent as the fid field.
     */
    @NeedSign
    @o("feed.aspx")
    Observable<RecordDevice> getRecordDevice(@c_2("option") String option,@c_2("fid") int postRunId);

}
