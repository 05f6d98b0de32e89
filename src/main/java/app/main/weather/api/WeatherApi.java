package app.main.weather.api;

import app.api.misc.ApiFactory;
import co.evterix.app.api.PriradexHost;
import co.evterix.weather.bean.Weather;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The weather where the user is, from the api host. No file names its path: "weather" is made up
 * from the name (to check).
 */
public class WeatherApi {

    @PriradexHost(PriradexHost.Host.api)
    interface Service {
        @GET("weather")
        Observable<Weather> getWeather(@Query("province") String province, @Query("city") String city,
                                       @Query("lat") double latitude, @Query("lng") double longitude);
    }

    public Observable<Weather> fetchWeather(String province, String city, double latitude, double longitude) {
        return ApiFactory.create(Service.class).getWeather(province, city, latitude, longitude);
    }
}
