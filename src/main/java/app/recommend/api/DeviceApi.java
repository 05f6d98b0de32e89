package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.Device;

import co.evterix.app.net.http.request.api.AuthHeader;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface DeviceApi {

    /**
     * This shares user.aspx, and option selects the device lookup for touid.
     */
    @AuthHeader
    @o("user.aspx")
    Observable<Device> getDevice(@c_2("option") String option, @c_2("touid") int touid);
}
