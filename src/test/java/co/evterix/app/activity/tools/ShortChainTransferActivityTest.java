/*
 * Checks the short-link screen from the router link through to its web view. The screen loads the
 * short address in a private web view, which the tests read by reflection. Its WebViewClient
 * decides for each address whether to keep the page, or hand it to the web screen and finish; a
 * failed subresource must leave the screen open. Each test starts its own MockWebServer for
 * addresses, starts the screen through GRouter, builds it from the recorded intent, and destroys
 * the screen and shuts the server at its end. The slow-link test also steps the main looper until
 * the loading dialog shows.
 */
package co.evterix.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import co.evterix.app.base.R;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ShortChainTransferActivityTest {

    @Test
    public void aShortLinkOpensWherePageRedirectsInTheWebScreen() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // Both the short address and the target lie on the same mock server, so they differ only
        // in path.
        String shortUrl = server.url("/s/abc").toString();
        String target = server.url("/article/12.html").toString();

        Application app = RuntimeEnvironment.getApplication();
        // The short address is percent-encoded so that its own ':', '/' and '?' stay inside the
        // router link's url parameter.
        GRouter.getInstance().startActivity(app, "priradex://activity/ShortChainTransferActivity?url=" + android.net.Uri.encode(shortUrl));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<ShortChainTransferActivity> controller = Robolectric.buildActivity(ShortChainTransferActivity.class, intent).setup();
        ShortChainTransferActivity activity = controller.get();

        // webView is private, so it is read by reflection, and renaming that field breaks these
        // tests.
        java.lang.reflect.Field field = ShortChainTransferActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(activity);
        ShadowWebView shadow = shadowOf(webView);
        // The screen's first load is the short address itself, exactly as passed through the link.
        assertEquals(shortUrl, shadow.getLastLoadedUrl());

        // a landing page of the short-link service stays in this web view
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, server.url("/app/openApp.html").toString()));
        assertFalse(activity.isFinishing());

        // the page it redirects to opens in the web screen, which is not to shorten it again
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, target));
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The target reaches the web screen as its url extra, just as the redirect gave it.
        assertEquals(target, web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("NOT_CHECK_SHORT_URL", false));
        assertTrue(activity.isFinishing());
        // Destroying the controller and shutting the server end the test, so neither the activity
        // nor the listening port outlives it.
        controller.destroy();
        server.shutdown();
    }

    /** A link whose page has not answered after 0.7 s shows the loading dialog; cancelling it leaves the screen. */
    @Test
    public void aSlowLinkShowsTheLoadingDialogWhoseCancelClosesTheScreen() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://activity/ShortChainTransferActivity?url="
                + android.net.Uri.encode(server.url("/s/slow").toString()));
        ActivityController<ShortChainTransferActivity> controller =
                Robolectric.buildActivity(ShortChainTransferActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ShortChainTransferActivity activity = controller.get();

        // Each call of the condition moves the main looper's clock on by 100 ms and then checks
        // for a showing dialog, so repeated calls carry the screen past its delay.
        co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog is a MaterialDialog, and its content view holds the loading text from the
        // base module's strings.
        assertEquals(activity.getString(R.string.loading),
                ((com.afollestad.materialdialogs.MaterialDialog) loading).getContentView().getText().toString());
        assertFalse(activity.isFinishing());

        // The screen is expected to finish when the dialog is cancelled; idling the looper lets
        // that run before the check.
        loading.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        controller.destroy();
        server.shutdown();
    }

    @Test
    public void aPictureThatFailsOnTheLinksPageLeavesTheScreenOpen() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://activity/ShortChainTransferActivity?url="
                + android.net.Uri.encode(server.url("/s/abc").toString()));
        ActivityController<ShortChainTransferActivity> controller =
                Robolectric.buildActivity(ShortChainTransferActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        java.lang.reflect.Field field = ShortChainTransferActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(controller.get());

        // The request is a dynamic proxy whose every method answers false, so isForMainFrame
        // reports false and the error counts as one of the page's subresources, such as a picture;
        // the error argument itself is null.
        WebResourceRequest picture = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, picture, null);

        // A failure outside the main frame must leave the screen open.
        assertFalse(controller.get().isFinishing());
        controller.destroy();
        server.shutdown();
    }
}
