package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.FoundUser;

import co.evterix.app.net.http.request.api.JsonKey;

import java.util.List;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface UserFindApi {

    /**
     * Text search results are read from data, while recent users below are read from users.
     */
    @JsonKey("data")
    @o("/user/find")
    Observable<List<FoundUser>> findUsersByText(@c_2("text") String searchKey);

    /**
     * The lasttime value is sent as an int cursor for paging.
     */
    @JsonKey("users")
    @o("PriraDexMaster/Default.aspx")
    Observable<List<FoundUser>> listRecentUsers(@c_2("lasttime") int last);
}
