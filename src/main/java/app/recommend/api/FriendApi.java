package app.recommend.api;

import app.net.api.ImAuthHeader;
import co.evterix.app.net.http.request.api.ParamName;
import co.evterix.app.net.http.request.api.PostPath;

import rx.Observable;

/**
 * Unlike its neighbours this interface has no PriradexHost annotation. All three calls share
 * friend.aspx and differ only by option.
 */
public interface FriendApi {

    @PostPath("friend.aspx")
    @ImAuthHeader
    Observable<String> accept(@ParamName("option") String option,
                              @ParamName("touid") int uid);

    @PostPath("friend.aspx")
    @ImAuthHeader
    Observable<String> delete(@ParamName("option") String option,
                       @ParamName("touid") int uid);

    @PostPath("friend.aspx")
    @ImAuthHeader
    Observable<String> invite(@ParamName("option") String option,
                       @ParamName("touid") int uid);

}
