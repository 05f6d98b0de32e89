package app.core.other.search.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.other.search.bean.SearchWordsConfig;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/** One global setting by its key (the same /misc/globalConfig that FindingService reads). */
@PriradexHost(PriradexHost.Host.api)
public interface ConfigService {

    @GET("/misc/globalConfig")
    Observable<SearchWordsConfig> getConfig(@Query("keyCode") String keyCode);
}
