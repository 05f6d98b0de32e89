package co.evterix.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void aWebAddressOpensInTheWebScreenAndItsLinkToAnAppScreenOpensThatScreen() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        String page = server.url("/race/12.html").toString();

        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, page);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(page, web.getLastLoadedUrl());
        assertNotNull(web.getJavascriptInterface("priradex"));

        // another web page stays in this web view
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, server.url("/race/13.html").toString()));
        assertFalse(activity.isFinishing());

        // the app's own address opens the screen it names
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "priradex://system_component?componentName=none"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemRouterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("none", next.getStringExtra("componentName"));
        server.shutdown();
    }
}
