/*
 * Presenter contract for the home run screen: weather loading and caching, the stored meter value
 * behind the home animation, and shoe-count updates pushed to the view.
 */
package app.home.presenter;

import co.evterix.app.bean.LocationBean;
import co.evterix.weather.bean.Weather;

import app.pay.presenter.Unsubscribable;

public interface HomeRunPresenter extends Unsubscribable {
    Weather getWeather();

    void loadWeather(LocationBean location);

    long getAnimMeter();

    void updateAnimMeter();

    void refresh();

    void observeShoeCount();

    @Deprecated
    void bindShoeCallback();
}
