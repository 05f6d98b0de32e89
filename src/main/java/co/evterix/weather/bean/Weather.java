package co.evterix.weather.bean;

/**
 * The weather at the user's place: temperature (°C), PM2.5, the weather code and when it was
 * fetched (seconds).
 */
public class Weather {
    private int temp;
    private int pm25;
    private String weatherCode;
    private long time;

    public int getTemp() {
        return temp;
    }

    public int getPm25() {
        return pm25;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public long getTime() {
        return time;
    }
}
