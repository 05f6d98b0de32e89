/*
 * Exercises WebViewActivity from the router through to its web view. A plain web address is routed
 * to the screen. Its WebViewClient sorts later addresses into pages it keeps, app links it routes,
 * phone links it hands on and site links it opens as app screens. The two location tests feed a
 * location result into the shared location provider by reflection. They read the screen's reply to
 * the page as the last javascript: URL loaded, and clear the global agreement when they end.
 */
package co.evterix.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

import app.agreement.FunctionAgreement;
import app.location.SimpleLocator;
import app.middleware.provider.ProviderRegistry;
import co.evterix.base.privacy.FuncPermissionHelper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void aWebAddressOpensInTheWebScreenAndItsLinkToAnAppScreenOpensThatScreen() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        String page = server.url("/race/12.html").toString();

        Application app = RuntimeEnvironment.getApplication();
        // An http address given to GRouter as it is, with no app scheme, is expected to resolve to
        // the web screen.
        GRouter.getInstance().startActivity(app, page);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(page, web.getLastLoadedUrl());
        // The page gets a JavaScript interface registered under the app's scheme name.
        assertNotNull(web.getJavascriptInterface("priradex"));

        // another web page stays in this web view
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, server.url("/race/13.html").toString()));
        assertFalse(activity.isFinishing());

        // the app's own address opens the screen it names
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "priradex://system_component?componentName=none"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemRouterActivity.class.getName(), next.getComponent().getClassName());
        // The componentName query value of the app address becomes a string extra of the same name
        // on the routed intent.
        assertEquals("none", next.getStringExtra("componentName"));

        // a phone link is handed to the phone as it is
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "tel:10086"));
        // The started intent carries the phone link as its data, unchanged.
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
        server.shutdown();
    }

    @Test
    public void aPageThatAsksWhereTheUserIsGetsTheFixTheLocatorFinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The runtime permission, the agreement and the location grant keyed by func_h5activity
        // are all set before the screen starts, so the request below finds them in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FunctionAgreement.setAgreed(true);
        FuncPermissionHelper.setLocationGranted("func_h5activity", true);
        GRouter.getInstance().startActivity(app, "https://www.sportsapp.example/city.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The request goes through the same JavaScript bridge object the page script calls.
        activity.shareJsInterface.requestLocation();
        // the phone's location service answers the location provider's one-off request
        Field updater = ProviderRegistry.getLocation().getClass().getDeclaredField("updater");
        updater.setAccessible(true);
        Constructor<?> listener = Class.forName(SimpleLocator.class.getName() + "$SimpleLocationListener")
                .getDeclaredConstructor(SimpleLocator.class);
        listener.setAccessible(true);
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setCityCode("0571");
        ((AMapLocationListener) listener.newInstance(updater.get(ProviderRegistry.getLocation()))).onLocationChanged(fix);
        // Idling the main looper runs whatever the callback posted, ending with the javascript:
        // URL the page receives.
        shadowOf(Looper.getMainLooper()).idle();

        String sent = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:didReceiveRequestLocationFromNative("));
        // The result names the city 杭州市, but the page is expected to get 杭州 without the suffix,
        // while the city code passes unchanged.
        assertTrue(sent, sent.contains("\"city\":\"杭州\"") && sent.contains("\"citycode\":\"0571\""));
        // The agreement is global state, so it is cleared for later tests.
        FunctionAgreement.clearAgreement();
    }

    /** A fix the location service fails to make reaches the page as no location, not as a place at 0, 0. */
    @Test
    public void aPageThatAsksWhereTheUserIsIsToldOfNoneWhenTheFixFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FunctionAgreement.setAgreed(true);
        FuncPermissionHelper.setLocationGranted("func_h5activity", true);
        GRouter.getInstance().startActivity(app, "https://www.sportsapp.example/city.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        activity.shareJsInterface.requestLocation();
        Field updater = ProviderRegistry.getLocation().getClass().getDeclaredField("updater");
        updater.setAccessible(true);
        Constructor<?> listener = Class.forName(SimpleLocator.class.getName() + "$SimpleLocationListener")
                .getDeclaredConstructor(SimpleLocator.class);
        listener.setAccessible(true);
        AMapLocation fix = new AMapLocation("gps");
        // Only the error code is set, so latitude and longitude keep their defaults.
        fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        ((AMapLocationListener) listener.newInstance(updater.get(ProviderRegistry.getLocation()))).onLocationChanged(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // A failed result makes the page's callback run with no argument at all.
        assertEquals("javascript:didReceiveRequestLocationFromNative()", shadowOf(activity.webView).getLastLoadedUrl());
        FunctionAgreement.clearAgreement();
    }

    @Test
    public void aProfileLinkWithAQueryAndAnArticleLinkWithoutExtensionOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "https://www.sportsapp.example/feed.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // The uid comes from the path segment after user_, with the query dropped:
        // user_42?from=share gives 42.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://wap.pacer.example/user_42?from=share"));
        assertEquals("42", shadowOf(app).getNextStartedActivity().getStringExtra("uid"));

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://media.pacer.example/article/77"));
        // The article id is the last path segment read as a number, so /article/77 gives 77;
        // getIntExtra would fall back to 0 if the extra were missing.
        assertEquals(77, shadowOf(app).getNextStartedActivity().getIntExtra("article_id", 0));
    }
}
