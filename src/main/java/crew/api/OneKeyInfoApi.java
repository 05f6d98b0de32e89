package crew.api;

import co.evterix.app.bean.OneKeyInfoV2;

import app.net.api.DataKey;
import app.net.api.FormField;
import app.net.api.RequestPath;

import rx.Observable;

/**
 * This uses the api host, not one of the crew hosts used by the other interfaces here.
 */
@co.evterix.app.api.PriradexHost(co.evterix.app.api.PriradexHost.Host.api)
public interface OneKeyInfoApi {
    /**
     * The DataKey is "datas", plural. Keep that spelling.
     */
    @RequestPath("oneclickdetails.aspx")
    @DataKey("datas")
    Observable<OneKeyInfoV2> loadOneKeyDetails(@FormField("option") String op);
}
