/*
 * Builds a Retrofit interface for the advert host's notify list through the service provider, and
 * turns the raw response body into a JSONObject.
 */
package app.core.common.data.repository.impl;

import co.evterix.app.api.PriradexHost;

import app.core.common.ServiceProvider;
import app.core.common.data.repository.OtherRepository;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import rx.Observable;

/**
 * Reads the global settings from the advert host's notify list.
 */
public class OtherRepositoryImpl implements OtherRepository {
    private final ServiceProvider serviceProvider;

    public OtherRepositoryImpl(ServiceProvider serviceProvider, Object cache) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Observable<JSONObject> getNotifyParams() {
        return serviceProvider.create(NotifyListApi.class).getNotifyList()
                .map(body -> {
                    try {
                        // Reading or parsing the body throws checked exceptions, which a map
                        // lambda cannot throw. Wrapping them in a RuntimeException delivers the
                        // failure to the subscriber's onError.
                        return new JSONObject(body.string());
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
    }

    @PriradexHost(PriradexHost.Host.advert)
    interface NotifyListApi {
        /**
         * The whole answer, every notify of the list.
         */
        @GET("notify-list")
        Observable<ResponseBody> getNotifyList();
    }
}
