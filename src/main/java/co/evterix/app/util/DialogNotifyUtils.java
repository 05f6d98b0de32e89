package co.evterix.app.util;

import app.main.weather.cache.WeatherCache;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.domain.RunRecord_Table;
import co.evterix.weather.bean.Weather;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Calendar;

/**
 * What the start screen warns of before a run: the temperature and the air quality of the cached
 * weather, and this month's distance.
 */
public class DialogNotifyUtils {

    /** °C of the cached weather; 0 without one. */
    public static int getTemperature() {
        Weather weather = new WeatherCache().getWeather();
        return weather == null ? 0 : weather.getTemp();
    }

    /**
     * The air quality level of the cached weather's PM2.5 (µg/m³), in the national scale's words;
     * empty without a weather.
     */
    public static String getAirQuality() {
        Weather weather = new WeatherCache().getWeather();
        if (weather == null) {
            return "";
        }
        int pm25 = weather.getPm25();
        if (pm25 <= 35) {
            return "优";
        } else if (pm25 <= 75) {
            return "良";
        } else if (pm25 <= 115) {
            return "轻度污染";
        } else if (pm25 <= 150) {
            return "中度污染";
        } else if (pm25 <= 250) {
            return "重度污染";
        }
        return "严重污染";
    }

    /** Whether the runs that ended this calendar month add up to more than 300 km. */
    public static boolean isMonthDistanceOver300km() {
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        monthStart.set(Calendar.MINUTE, 0);
        monthStart.set(Calendar.SECOND, 0);
        long meters = 0;
        for (RunRecord record : SQLite.select().from(RunRecord.class)
                .where(RunRecord_Table.lasttime.greaterThanOrEq(monthStart.getTimeInMillis() / 1000)).queryList()) {
            meters += record.meter;
        }
        return meters > 300 * 1000;
    }
}
