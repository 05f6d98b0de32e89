package app.main.weather.cache;

import app.util2.PreferenceStore;

import co.evterix.weather.bean.Weather;

import com.google.gson.Gson;

/**
 * The last weather fetched for the user's place, with the province and city it was fetched for.
 */
public class WeatherCache {
    private final PreferenceStore store = PreferenceStore.getDefault();

    /** The cached weather, or null before any was saved. */
    public Weather getWeather() {
        String json = store.getString("weather", null);
        return json == null ? null : new Gson().fromJson(json, Weather.class);
    }

    public void saveWeather(Weather weather, String province, String city) {
        store.putString("weather", new Gson().toJson(weather));
        store.putString("weather_province", province);
        store.putString("weather_city", city);
    }
}
