/*
 * Gives the presenter a view whose weather callback stores what it receives in a field. Each case
 * then waits for that field to fill or checks that no request reaches the mock server. The
 * signed-in state is the uid on the shared login holder; each case sets it, and teardown puts it
 * back to 0. A third case stores a total distance for the user and reads it back through the
 * presenter.
 */
package app.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.core.LoginUserHolder;
import app.home.view.HomeRunView;
import app.util2.ServerConfig;
import co.evterix.app.bean.LocationBean;
import app.user.dao.UserExtraDao;
import co.evterix.app.domain.UserExtra;
import co.evterix.weather.bean.Weather;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The run page's weather: a signed-in user in China gets the weather of the place, shown and kept
 * for the next start; a guest asks for none.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRunPresenterImplTest {
    private final MockWebServer server = new MockWebServer();
    private Weather shown;

    private final HomeRunView view = new HomeRunView() {
        @Override
        public void setShoeVisible(boolean visible) {
        }

        @Override
        public void showWeather(Weather weather) {
            shown = weather;
        }
    };

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // The login holder outlives a test, so the uid is reset here; the guest case relies on it
        // being 0.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * The first and second address parts go out as province and city, and the coordinates as lat
     * and lng.
     */
    private static LocationBean beijing() {
        LocationBean location = new LocationBean(39.9, 116.4);
        location.setInChina(true);
        location.setAddressFirst("Beijing");
        location.setAddressSecond("Chaoyang");
        return location;
    }

    @Test
    public void aSignedInUserGetsTheWeatherOfThePlace() throws Exception {
        LoginUserHolder.getInstance().uid = 42;
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"temp\":21,\"pm25\":35,\"weatherCode\":\"1\"}}"));
        HomeRunPresenterImpl presenter = new HomeRunPresenterImpl(view);

        presenter.loadWeather(beijing());

        // Polls for at most 100 × 50 ms, about 5 seconds, idling the main looper each time so a
        // result posted to it reaches showWeather.
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(21, shown.getTemp());
        // A fresh presenter already knows the pm25 of 35, so the weather was kept beyond the first
        // presenter.
        assertEquals(35, new HomeRunPresenterImpl(view).getWeather().getPm25());
        assertEquals("/weather?province=Beijing&city=Chaoyang&lat=39.9&lng=116.4",
                server.takeRequest(1, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void aGuestAsksForNoWeather() throws Exception {
        new HomeRunPresenterImpl(view).loadWeather(beijing());

        // No request arrives within 300 ms and nothing is shown.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertNull(shown);
    }

    @Test
    public void theHomeDistanceAnimatesToTheTotalKeptForTheUser() {
        LoginUserHolder.getInstance().uid = 42;
        UserExtra extra = new UserExtra(42);
        extra.allmeter = 12345;
        new UserExtraDao().cacheExtra(extra);
        HomeRunPresenterImpl presenter = new HomeRunPresenterImpl(view);

        // The result is checked straight after the call, with no polling, so the total is set at
        // once from the extra cached for uid 42.
        presenter.updateAnimMeter();

        assertEquals(12345, presenter.getAnimMeter());
        // The cached extras live in a static map, so the entry is removed to keep it away from
        // later tests.
        UserExtraDao.extras.remove(42);
    }
}
