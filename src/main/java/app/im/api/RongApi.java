package app.im.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.rong.bean.RongToken;

import app.middleware.net.api.annotation.ImAuthHeader;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.im)
public interface RongApi {

    @o("rim-my-token")
    Observable<RongToken> fetchToken(@c_2("name") String name, @c_2("portraitUri") String faceurl, @c_2("force-update") int forceUpdate);


    /**
     * Unlike fetchToken, this call carries the ImAuthHeader annotation.
     */
    @ImAuthHeader
    @o("rim-user-refresh")
    Observable<String> refreshUserInfo(@c_2("name") String name, @c_2("portraitUri") String faceurl);
}
