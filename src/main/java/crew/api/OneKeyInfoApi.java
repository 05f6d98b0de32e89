/*
 * Declares one form-encoded POST on the api host that sends option and decodes OneKeyInfoV2, under
 * ImAuthHeader with the key datas.
 */
package crew.api;

import co.evterix.app.bean.OneKeyInfoV2;

import app.net.api.ImAuthHeader;
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

import rx.Observable;

@co.evterix.app.api.PriradexHost(co.evterix.app.api.PriradexHost.Host.api)
public interface OneKeyInfoApi {
    @FormUrlEncoded
    @POST("oneclickdetails.aspx")
    @ImAuthHeader("datas")
    Observable<OneKeyInfoV2> loadOneKeyDetails(@Field("option") String op);
}
