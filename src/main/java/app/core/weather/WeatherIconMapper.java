package app.core.weather;

import android.text.TextUtils;

import co.evterix.app.R;

import java.util.Locale;

/**
 * The icon of a run's weather, from the weather code that the run keeps (weatherCodeV4): rain,
 * snow, clear sky or, for any other weather, clouds. No code gives 0, no icon.
 */
public class WeatherIconMapper {

    public static int getIconResId(String weatherCode) {
        if (TextUtils.isEmpty(weatherCode)) {
            return 0;
        }
        String code = weatherCode.toUpperCase(Locale.ROOT);
        if (code.contains("RAIN") || code.contains("STORM")) {
            return R.drawable.ic_weather_rain;
        }
        if (code.contains("SNOW") || code.contains("SLEET")) {
            return R.drawable.ic_weather_snow;
        }
        if (code.contains("CLEAR") || code.contains("SUN")) {
            return R.drawable.ic_weather_sunny;
        }
        return R.drawable.ic_weather_cloudy;
    }
}
