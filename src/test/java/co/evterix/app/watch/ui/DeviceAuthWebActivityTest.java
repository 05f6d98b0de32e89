/*
 * Checks that the authorisation web screen loads the URL passed in its start extras. When its
 * WebViewClient is asked to load the app's redirect address, the screen takes the code query
 * parameter, finishes with RESULT_OK and returns the code in the result intent's code extra.
 */
package co.evterix.app.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.app.watch.R;

/**
 * The platform's authorisation page: when it sends the user back to the app's address, the screen
 * hands the code on to the screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAuthWebActivityTest {

    @Test
    public void theRedirectBackHandsOnTheCode() {
        Intent start = new Intent().putExtra(DeviceAuthWebActivity.EXTRA_TITLE, "Weloop")
                .putExtra(DeviceAuthWebActivity.EXTRA_URL, "http://localhost/oauth2/authorize");
        DeviceAuthWebActivity activity = Robolectric.buildActivity(DeviceAuthWebActivity.class, start).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://localhost/oauth2/authorize", shadowOf(webView).getLastLoadedUrl());

        // Calls the client directly with the redirect URL, as the page's navigation would; a true
        // return means the app handles the URL instead of the WebView loading it.
        boolean handled = shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "https://www.sportsapp.example/auth?code=c-42&state=123");

        assertTrue(handled);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only the code is handed on; the state parameter in the same URL is not checked.
        assertEquals("c-42", shadowOf(activity).getResultIntent().getStringExtra("code"));
    }
}
