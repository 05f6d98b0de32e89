package app.runner.main.util2;

import android.content.Context;

import org.json.JSONObject;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RecordService;
import rx.Observable;

/**
 * Sends the user's QQ openid with the run data: the record service's QQ health sync, nothing while
 * no record service is registered.
 */
public class QqOpenIdApi {
    public static Observable<JSONObject> upload(Context context) {
        RecordService service = ProviderRegistry.getRecord();
        return service == null ? Observable.<JSONObject>empty() : service.observeRunData(context);
    }
}
