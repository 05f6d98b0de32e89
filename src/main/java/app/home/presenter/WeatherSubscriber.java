/*
 * Main-thread subscriber for the weather stream in loadWeather: each weather value is shown on the
 * presenter's view when one is attached, and error handling comes from
 * RxPresenter.ToastSubscriber.
 */
package app.home.presenter;

import co.evterix.weather.bean.Weather;

import app.pay.presenter.RxPresenter;

public class WeatherSubscriber extends RxPresenter.ToastSubscriber<Weather> {
    public final HomeRunPresenterImpl presenter;

    public WeatherSubscriber(HomeRunPresenterImpl presenter) {
        // ToastSubscriber is an inner class of RxPresenter, so it needs the presenter as its
        // enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(Weather weather) {
        if (HomeRunPresenterImpl.getView(presenter) != null) {
            HomeRunPresenterImpl.getView(presenter).showWeather(weather);
        }
    }
}
