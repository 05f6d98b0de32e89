/*
 * Declares a single call that sends an option, a csv text, a dateline and a sign to user.aspx and
 * yields the reply as a list of ContactsUser.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.ContactsUser;

import co.evterix.app.net.http.request.api.JsonKey;
import co.evterix.app.net.http.request.api.ParamName;
import co.evterix.app.net.http.request.api.PostPath;

import java.util.List;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface ContactsApi {

    /**
     * The call uses the JsonKey, PostPath and ParamName annotations with the key users, where
     * DeviceApi uses Retrofit's own Field and POST.
     */
    @JsonKey("users")
    @PostPath("user.aspx")
    Observable<List<ContactsUser>> loadContactsUserList(@ParamName("option") String option,
                                                        @ParamName("csv") String csv,
                                                        @ParamName("dateline") int dateline,
                                                        @ParamName("sign") String sign);

}
