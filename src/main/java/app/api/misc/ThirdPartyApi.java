/*
 * Declares two api-host calls whose paths come from ApiPath, one returning a String and one a
 * JSONObject; only the first carries ImAuthHeader and ApiFlag.
 */
package app.api.misc;

import co.evterix.app.api.PriradexHost;

import app.net.api.ApiFlag;
import app.net.api.ApiPath;
import app.net.api.ImAuthHeader;

import org.json.JSONObject;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface ThirdPartyApi {


    @ImAuthHeader
    @ApiFlag
    @ApiPath("/ThirdParty/WechatSportBind.aspx")
    Observable<String> wechatSportBind();

    @ApiPath("/loginYouZan")
    Observable<JSONObject> loginYouZan();
}
