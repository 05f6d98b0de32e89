package co.evterix.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ShortChainTransferActivityTest {

    @Test
    public void aShortLinkOpensWherePageRedirectsInTheWebScreen() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        String shortUrl = server.url("/s/abc").toString();
        String target = server.url("/article/12.html").toString();

        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://activity/ShortChainTransferActivity?url=" + android.net.Uri.encode(shortUrl));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ShortChainTransferActivity activity = Robolectric.buildActivity(ShortChainTransferActivity.class, intent).setup().get();

        java.lang.reflect.Field field = ShortChainTransferActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(activity);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(shortUrl, shadow.getLastLoadedUrl());

        // a landing page of the short-link service stays in this web view
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, server.url("/app/openApp.html").toString()));
        assertFalse(activity.isFinishing());

        // the page it redirects to opens in the web screen, which is not to shorten it again
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, target));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(target, web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("NOT_CHECK_SHORT_URL", false));
        assertTrue(activity.isFinishing());
        server.shutdown();
    }
}
