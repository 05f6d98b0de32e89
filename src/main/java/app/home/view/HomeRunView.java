/*
 * View callbacks driven by the home run presenter: shoe visibility and weather display.
 */
package app.home.view;

import co.evterix.weather.bean.Weather;

public interface HomeRunView {
    void setShoeVisible(boolean visible);
    void showWeather(Weather weather);
}
